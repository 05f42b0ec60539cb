package com.obvavio.device;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.obvavio.common.NativeStringDecoder;
import com.obvavio.utils.ContextHolder2;

public class DisplaySize {

    public static int getScreenWidth() {
        Context ctx = ContextHolder2.getContext();
        WindowManager windowManager = (WindowManager) ctx.getSystemService(NativeStringDecoder.decodeBytes(new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int windowManager_width = -1;
        try {
            Class.forName(NativeStringDecoder.decodeBytes(new byte[]{}))
                    .getMethod(NativeStringDecoder.decodeBytes(new byte[]{}), DisplayMetrics.class).invoke(display, metrics);
            windowManager_width = metrics.widthPixels;
        } catch (Exception e) {

        }
        if (windowManager_width > 0) {
            return windowManager_width;
        }
        return -1;
    }

    public static int getScreenHeight() {
        Context ctx = ContextHolder2.getContext();

        WindowManager windowManager = (WindowManager) ctx.getSystemService(NativeStringDecoder.decodeBytes(new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int windowManager_height = -1;
        try {
            Class.forName(NativeStringDecoder.decodeBytes(new byte[]{}))
                    .getMethod(NativeStringDecoder.decodeBytes(new byte[]{}), DisplayMetrics.class).invoke(display, metrics);
            windowManager_height = metrics.heightPixels;
        } catch (Exception e) {

        }
        if (windowManager_height > 0) {
            return windowManager_height;
        }
        return -1;
    }
}
