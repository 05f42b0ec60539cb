/*
 * Resizes a content view on each global layout so it tracks the visible window area, shrinking it
 * when a large part is hidden, taken as the soft keyboard, and restoring it otherwise. Each pass
 * first decides whether a navigation bar is present, which picks both how the usable height is
 * measured and which height is applied. The listener stays registered until
 * removeOnGlobalLayoutListener detaches it and drops the activity and view references, after which
 * passes do nothing.
 */
package com.zenmerex.vchat.base;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

public class AndroidBug5497Workaround2 {

    private int usableHeightPrevious;
    private ViewGroup.LayoutParams layoutParams;
    private View mChildOfContent;
    private Activity activity;
    private int statusBarHeight;

    private GlobalLayoutListener listener;

    public static AndroidBug5497Workaround2 assistActivity(Activity activity, ViewGroup content) {
        return new AndroidBug5497Workaround2(activity, content);
    }

    private AndroidBug5497Workaround2(Activity activity, ViewGroup content) {
        this.activity = activity;

        // The status bar height is read only when a navigation bar is detected here; otherwise it
        // stays 0 for every later pass, even if detection changes.
        if (checkDeviceHasNavigationBar(activity)) {

            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        this.mChildOfContent = content;

        listener = new GlobalLayoutListener();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        layoutParams = mChildOfContent.getLayoutParams();
    }

    class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            if (mChildOfContent != null && activity != null) {
                possiblyResizeChildOfContent(checkDeviceHasNavigationBar(activity));
            }
        }
    }

    private int computeUsableHeight(final boolean checkNavigationBar) {
        if (checkNavigationBar) {
            Rect r = new Rect();
            mChildOfContent.getWindowVisibleDisplayFrame(r);
            // If the frame starts above the status bar's bottom, the status bar height is taken
            // off instead: top 0, bottom 1500 and a 72 status bar give 1428.
            if (r.top < statusBarHeight) {
                return r.bottom - statusBarHeight;
            }
            return r.bottom - r.top;
        }
        // Outside the navigation bar path, the content frame's height is used, plus the decor
        // frame's top on KitKat and later: decor top 72 and a content frame from 72 to 1200 give
        // 1200.
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int top = r.top;
        Rect r1 = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return (r1.bottom - r1.top) + top;
        } else {
            return (r1.bottom - r1.top);
        }

    }

    private static boolean checkDeviceHasNavigationBar(Activity activity) {
        boolean hasNavigationBar = false;

        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource is missing, which leaves false.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        // The qemu.hw.mainkeys system property overrides the resource: "1" means no bar, "0" means a bar.
        try {
            // Any reflection failure is swallowed, keeping the value read from the resource.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            } else {
                hasNavigationBar = hasNavBar(activity);
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    private static boolean hasNavBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // Below KitKat dm keeps its zeroed fields, so both differences are at most zero and the
        // method returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            display.getRealMetrics(dm);
        }
        int heightPixels = dm.heightPixels;
        int widthPixels = dm.widthPixels;

        DisplayMetrics dm2 = new DisplayMetrics();
        display.getMetrics(dm2);
        int heightPixels2 = dm2.heightPixels;

        // A positive difference means the real display exceeds the app area: a real height of 2340
        // against 2214 leaves 126 and reports a bar.
        int w_screen = widthPixels - dm2.widthPixels;
        int h_screen = heightPixels - heightPixels2;

        return w_screen > 0 || h_screen > 0;
    }

    private void possiblyResizeChildOfContent(boolean checkNavigationBar) {
        int usableHeightNow = computeUsableHeight(checkNavigationBar);
        // usableHeightPrevious starts at 0, so the first pass always applies a height.
        if (usableHeightNow != usableHeightPrevious) {

            int deviceHeight = -1;
            // This path measures against the content's own height, which this method sets, so it
            // compares with the height applied on an earlier pass.
            if (checkNavigationBar) {
                deviceHeight = mChildOfContent.getHeight();
            } else {
                deviceHeight = mChildOfContent.getRootView().getHeight();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    int top = rect.top;
                    deviceHeight -= top;
                }
            }

            int heightDifference = deviceHeight - usableHeightNow;
            // More than a quarter of the height hidden is taken as the soft keyboard being shown.
            if (heightDifference > (deviceHeight / 4)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && checkNavigationBar) {
                    layoutParams.height = deviceHeight - heightDifference + statusBarHeight;
                } else {
                    layoutParams.height = deviceHeight - heightDifference;
                }
            } else {
                if (checkNavigationBar) {
                    layoutParams.height = usableHeightNow + statusBarHeight;
                } else {
                    layoutParams.height = deviceHeight;
                }
            }

            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;

        }
    }

    public void removeOnGlobalLayoutListener() {
        if (mChildOfContent != null && listener != null) {
            mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            mChildOfContent = null;
        }
        // activity and layoutParams are cleared even when no listener was removed.
        activity = null;
        layoutParams = null;
    }

}
