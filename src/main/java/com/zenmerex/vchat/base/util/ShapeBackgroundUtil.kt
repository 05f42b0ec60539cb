/*
 * Builds GradientDrawable backgrounds with pixel radii. Number parameters accept Int or Float. The
 * stroke variant and the variant without a radius delegate to the simpler builders, so corner
 * handling lives in one place.
 */
package com.zenmerex.vchat.base.util

import android.graphics.drawable.GradientDrawable

/** Rounded rectangle backgrounds, plain or gradient. */
object ShapeBackgroundUtil {
    /** Corner radii in pixels: top left, top right, bottom right, bottom left. */
    fun getRoundCornerDrawable(topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number, color: Int) =
        GradientDrawable().apply {
            val r = listOf(topLeft, topRight, bottomRight, bottomLeft).map { it.toFloat() }
            // cornerRadii takes an x,y pair per corner, so each radius is repeated to keep the
            // corners circular. For example, (8, 8, 0, 0) rounds only the top.
            cornerRadii = floatArrayOf(r[0], r[0], r[1], r[1], r[2], r[2], r[3], r[3])
            setColor(color)
        }

    /**
     * A single cornerRadius rounds all four corners alike.
     */
    fun getRoundCornerDrawable(radius: Number, color: Int) = GradientDrawable().apply {
        cornerRadius = radius.toFloat()
        setColor(color)
    }

    /** With a border strokeWidth pixels wide in strokeColor; a width of 0 draws none. */
    fun getRoundCornerDrawable(radius: Number, color: Int, strokeWidth: Int, strokeColor: Int) =
        getRoundCornerDrawable(radius, color).apply { if (strokeWidth > 0) setStroke(strokeWidth, strokeColor) }

    /** A gradient from startColor through the optional middleColor to endColor. */
    fun getRoundCornerGradientDrawable(radius: Number, startColor: Int, middleColor: Int?, endColor: Int,
                                       orientation: GradientDrawable.Orientation) =
        GradientDrawable(orientation, listOfNotNull(startColor, middleColor, endColor).toIntArray()).apply {
            cornerRadius = radius.toFloat()
        }

    fun getRoundCornerGradientDrawable(startColor: Int, middleColor: Int?, endColor: Int,
                                       orientation: GradientDrawable.Orientation) =
        getRoundCornerGradientDrawable(0, startColor, middleColor, endColor, orientation)
}
