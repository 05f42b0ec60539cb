/*
 * Converts between packed RGB ints and CMYK float arrays, mixes two colors in CMYK space, builds
 * stepped RGB gradients, reads and rewrites channels, and resolves colors from resources or
 * strings. mixColors round-trips through cmykFromRgb and rgbFromCmyk, while getColorListByCount
 * combines the channel getters with rgbToInt. Lookup and parsing failures return fallback values
 * instead of throwing.
 */
package com.zenmerex.vchat.base.util;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.zenmerex.vchat.base.WowoKit;

import app.util.DebugLogger;

import java.util.ArrayList;
import java.util.List;

public final class ColorUtils {

    public static int rgbFromCmyk(float[] cmyk) {
        float c = cmyk[0];
        float m = cmyk[1];
        float y = cmyk[2];
        float k = cmyk[3];
        // Each channel is 255 × (1 − min(1, chroma·(1−k) + k)), truncated and masked to 8 bits,
        // with alpha left at 0; for {0,0,0,0.5} every channel becomes 127.
        return (((((int) ((1.0f - Math.min(1.0f, (c * (1.0f - k)) + k)) * 255.0f)) & 255) << 16) + ((((int) ((1.0f - Math.min(1.0f, ((1.0f - k) * m) + k)) * 255.0f)) & 255) << 8) + (((int) ((1.0f - Math.min(1.0f, (y * (1.0f - k)) + k)) * 255.0f)) & 255));
    }

    public static float[] cmykFromRgb(int color) {
        // The masks ignore the alpha byte. For example, 0xFF8000 gives cyan 0, magenta about
        // 0.498, yellow 1 and k 0.
        float cyan = 1.0f - ((color & 16711680) >> 16) / 255.0f;
        float magenta = 1.0f - ((color & 65280) >> 8) / 255.0f;
        float yellow = 1.0f - (color & 255) / 255.0f;
        float k = Math.min(cyan, Math.min(magenta, yellow));
        // When k is 1 (pure black) the divisions below would divide by zero, so black returns
        // fixed chroma of 0 with k 1.
        if (k != 1.0f) {
            return new float[]{(cyan - k) / (1.0f - k), (magenta - k) / (1.0f - k), (yellow - k) / (1.0f - k), k};
        }
        return new float[]{0, 0, 0, k};
    }

    public static int mixColors(int color1, int color2, float ratio) {
        float[] cmyk1 = cmykFromRgb(color1);
        float[] cmyk2 = cmykFromRgb(color2);
        float[] mixed = new float[4];
        for (int i = 0; i < mixed.length; i++) {
            // A ratio of 0 yields color1's components and 1 yields color2's, and min caps each
            // blended component at 1.
            mixed[i] = Math.min(1.0f, (cmyk1[i] * (1.0f - ratio)) + (cmyk2[i] * ratio));
        }
        // force full opacity
        return (16777215 & rgbFromCmyk(mixed)) - 16777216;
    }

    public static int getColor(int colorRes) {
        try {
            return ResourcesCompat.getColor(WowoKit.app.getResources(), colorRes, null);
        } catch (Exception e) {
            DebugLogger.d("颜色解析错误");
            WowoLog.e(e);
            // Any failure while looking up the resource is logged and answered with 65280 rather
            // than propagated.
            return 65280;
        }
    }

    public static List<Integer> getColorListByCount(int startColor, int endColor, int count) {
        List<Integer> colors = new ArrayList<>();
        int redFromColor = getRedFromColor(startColor);
        int greenFromColor = getGreenFromColor(startColor);
        int blueFromColor = getBlueFromColor(startColor);
        int redFromColor2 = getRedFromColor(endColor);
        int greenFromColor2 = getGreenFromColor(endColor);
        // Each step is the difference divided by count, so the last entry stops one step short of
        // endColor. Black to red 255 with count 2 gives red values 0 and 127. A count of 0 returns
        // an empty list.
        float steps = (float) count;
        float greenStep = (((float) greenFromColor2) - ((float) greenFromColor)) / steps;
        float blueStep = (((float) getBlueFromColor(endColor)) - ((float) blueFromColor)) / steps;
        float redStep = (((float) redFromColor2) - ((float) redFromColor)) / steps;
        int i = 0;
        while (i < count) {
            float index = (float) i;
            float redOffset = index * redStep;
            float greenOffset = index * greenStep;
            float blueOffset = index * blueStep;
            i++;
            colors.add(Integer.valueOf(rgbToInt((int) (((float) redFromColor) + redOffset), (int) (((float) greenFromColor) + greenOffset), (int) (((float) blueFromColor) + blueOffset))));
        }
        return colors;
    }

    public static int getBlueFromColor(int color) {
        return color & 255;
    }

    public static int getGreenFromColor(int color) {
        return (color & 65280) >> 8;
    }

    public static int getColorWithAlpha(float alpha, int color) {
        // Alpha is scaled and clamped to 0–255, so 0.5 gives 127, and the input color's own alpha
        // is discarded.
        return (Math.min(255, Math.max(0, (int) (alpha * 255.0f))) << 24) + (color & 16777215);
    }

    public static int rgbToInt(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }

    public static int getRedFromColor(int color) {
        return (color & 16711680) >> 16;
    }

    public static int getSafeColor(String str) {
        return getSafeColor(str, 0);
    }

    public static int getSafeColor(String str, int defaultColor) {
        try {
            if (TextUtils.isEmpty(str)) {
                return defaultColor;
            }
            // This checks for "#" anywhere, so "FF0000" becomes "#FF0000", but "FF#00" is left
            // unchanged, fails to parse, and yields defaultColor.
            if (!str.contains("#")) {
                str = "#" + str;
            }
            return Color.parseColor(str);
        } catch (Exception e) {
            return defaultColor;
        }
    }
}
