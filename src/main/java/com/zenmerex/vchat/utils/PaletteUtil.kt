/*
 * Extracts a single representative color from a bitmap with AndroidX Palette. generateAsync builds
 * the palette off the calling thread. PaletteGeneratedListener then hands the result to
 * getPaletteColor, which returns the first swatch present in a fixed priority order, or a default.
 */
package com.zenmerex.vchat.utils

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import androidx.palette.graphics.Target

object PaletteUtil {

    /**
     * Returns the first swatch found, in the fixed order vibrant, dark vibrant, light vibrant,
     * muted, dark muted, light muted, and
     * otherwise defaultColor.
     */
    internal fun getPaletteColor(palette: Palette, defaultColor: Int): Int {
        // Each target is looked up twice: once to test and once to read. The elvis fallback cannot
        // be reached once the test has passed.
        if (palette.getSwatchForTarget(Target.VIBRANT) != null)
            return palette.getSwatchForTarget(Target.VIBRANT)?.rgb ?: defaultColor
        if (palette.getSwatchForTarget(Target.DARK_VIBRANT) != null)
            return palette.getSwatchForTarget(Target.DARK_VIBRANT)?.rgb ?: defaultColor
        if (palette.getSwatchForTarget(Target.LIGHT_VIBRANT) != null)
            return palette.getSwatchForTarget(Target.LIGHT_VIBRANT)?.rgb ?: defaultColor
        if (palette.getSwatchForTarget(Target.MUTED) != null)
            return palette.getSwatchForTarget(Target.MUTED)?.rgb ?: defaultColor
        if (palette.getSwatchForTarget(Target.DARK_MUTED) != null)
            return palette.getSwatchForTarget(Target.DARK_MUTED)?.rgb ?: defaultColor
        return if (palette.getSwatchForTarget(Target.LIGHT_MUTED) != null)
            palette.getSwatchForTarget(Target.LIGHT_MUTED)?.rgb ?: defaultColor
        else
            defaultColor
    }

    /**
     * 异步提取图片颜色，结果通过callBack返回
     */
    fun generateAsync(bitmap: Bitmap, numOfColor: Int, defaultColor: Int, callBack: (Int) -> Unit) {

        // maximumColorCount limits how many colors the palette may collect. generate(listener)
        // works asynchronously and delivers the palette to the listener.
        Palette.from(bitmap).apply {
            maximumColorCount(numOfColor)
            generate(PaletteGeneratedListener(callBack ,defaultColor))
        }
    }


}
