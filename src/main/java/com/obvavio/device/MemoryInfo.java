package com.obvavio.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.obvavio.common.NativeStringDecoder;
import com.obvavio.utils.ContextHolder2;
import com.obvavio.utils.FileUtil2;
import com.obvavio.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryInfo {

    /**
     * 获取内存大小
     */
    public static String getMemoryReport() {
        float memAvail = -1;
        float memTotal = -1;
        float entrySize = -1;
        float combinedSize = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            //取总数，可用
            final Context c = ContextHolder2.getContext();
            ActivityManager am = (ActivityManager) c.getSystemService(NativeStringDecoder.decodeBytes(new byte[]{}));
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            memAvail = (float) mi.availMem / 1024 / 1024 / 1024;
            memTotal = (float) mi.totalMem / 1024 / 1024 / 1024;
        }

        String firstString = NativeStringDecoder.decodeBytes(new byte[]{});
        String keySplitString = NativeStringDecoder.decodeBytes(new byte[]{});

        int entryValue = FileUtil2.findNumberAfterLine(firstString, keySplitString);
        if (entryValue != -1) {
            entrySize = (float) entryValue / 1024 / 1024;
        }
        int combinedValue = FileUtil2.findNumberAfterLine(NativeStringDecoder.decodeBytes(new byte[]{}), keySplitString);
        if (combinedValue != -1) {
            combinedSize = (float) combinedValue / 1024 / 1024;
        } else {
            // 取两项之和
            int firstPart = FileUtil2.findNumberAfterLine(NativeStringDecoder.decodeBytes(new byte[]{}), keySplitString);
            int secondPart = FileUtil2.findNumberAfterLine(NativeStringDecoder.decodeBytes(new byte[]{}), keySplitString);
            if (firstPart != -1 && secondPart != -1) {
                combinedSize = (float) (firstPart + secondPart) / 1024 / 1024;
            }
        }

        return StringUtils.joinValues(new Object[]{memAvail, memTotal, combinedSize, entrySize});
    }

    public static Map getMemoryMap() {
        Map result = new LinkedHashMap();
        String memoryInfo = getMemoryReport();
        String parts[] = memoryInfo.split(NativeStringDecoder.decodeBytes(new byte[]{}));
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), Float.parseFloat(parts[0]));
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), Float.parseFloat(parts[1]));
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), Float.parseFloat(parts[2]));
        result.put(NativeStringDecoder.decodeBytes(new byte[]{}), Float.parseFloat(parts[3]));
        return result;
    }
}
