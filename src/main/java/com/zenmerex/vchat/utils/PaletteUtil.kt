package com.zenmerex.vchat.utils

import android.graphics.Bitmap
import androidx.palette.a.b
import androidx.palette.a.c

object PaletteUtil {

    /**
     * Returns the first swatch found, in the fixed order c.f, c.g, c.e, c.i, c.j, c.h, and
     * otherwise defaultColor.
     */
    internal fun getPaletteColor(palette: b, defaultColor: Int): Int {
        if (palette.g(c.f) != null)
            return palette.g(c.f)?.e() ?: defaultColor
        if (palette.g(c.g) != null)
            return palette.g(c.g)?.e() ?: defaultColor
        if (palette.g(c.e) != null)
            return palette.g(c.e)?.e() ?: defaultColor
        if (palette.g(c.i) != null)
            return palette.g(c.i)?.e() ?: defaultColor
        if (palette.g(c.j) != null)
            return palette.g(c.j)?.e() ?: defaultColor
        return if (palette.g(c.h) != null)
            palette.g(c.h)?.e() ?: defaultColor
        else
            defaultColor
    }

    /**
     * 异步提取图片颜色，结果通过callBack返回
     */
    fun generateAsync(bitmap: Bitmap, numOfColor: Int, defaultColor: Int, callBack: (Int) -> Unit) {

        // Generation runs asynchronously; the result arrives through PaletteGeneratedListener, not
        // as a return value.
        b.b(bitmap).apply {
            // numOfColor sets the maximum number of colors the palette extracts.
            d(numOfColor)
            a(PaletteGeneratedListener(callBack ,defaultColor))
        }
    }


}
