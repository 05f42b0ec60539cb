/*
 * Gives a view a rounded outline, which the view clips to when clipToOutline is on. Each
 * getOutline call uses the view's current size.
 */
package com.zenmerex.vchat.base.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/** Clips a view to a rounded rectangle of its own size. */
class RadiusOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}

/** Clips a view to a rounded rectangle inset by vMargin top and bottom and hMargin left and right. */
class RadiusMarginOutlineProvider(private val vMargin: Int, private val hMargin: Int, private val radius: Float) :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // A 200x100 view with vMargin 10 and hMargin 20 gets the rectangle from (20, 10) to (180,
        // 90).
        outline.setRoundRect(hMargin, vMargin, view.width - hMargin, view.height - vMargin, radius)
    }
}
