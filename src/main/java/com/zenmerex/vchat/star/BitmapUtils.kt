/*
 * Rounds a bitmap's corners by painting it through a shader into a new ARGB_8888 bitmap of the
 * same size, leaving the input bitmap unchanged.
 */
package com.zenmerex.vchat.star

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

object BitmapUtils {
    /**
     * A copy of bitmap with its corners rounded to radius pixels; outside the corners it is clear.
     */
    fun roundBitmap(bitmap: Bitmap, radius: Int): Bitmap {
        val out = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // CLAMP never takes effect, since the rect matches the bitmap's size exactly.
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // For example, a 100x100 bitmap with radius 50 comes out as a circle.
        Canvas(out).drawRoundRect(
            RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()),
            radius.toFloat(), radius.toFloat(), paint
        )
        return out
    }
}
