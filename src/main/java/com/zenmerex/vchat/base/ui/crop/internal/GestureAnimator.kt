/*
 * Edits the target view's translation and scale directly: move and scale apply at once, and adjust
 * animates a correction. Instances come only from of.
 */
package com.zenmerex.vchat.base.ui.crop.internal

import android.graphics.Rect
import android.graphics.RectF
import android.view.View

/**
 * Moves and scales the crop target (image or video view) and, when the gesture ends, slides it
 * back so that it covers the frame again. The scale stays between 1 and [maxScale].
 */
class GestureAnimator private constructor(
    private val target: View,
    private val frame: RectF,
    private val maxScale: Float
) {

    fun move(dx: Float, dy: Float) {
        target.translationX += dx
        target.translationY += dy
    }

    fun scale(factor: Float) {
        // Each pinch factor multiplies the current scale: 1.5 then 0.5 gives 0.75, held at 1.
        // maxScale must be at least 1, or coerceIn throws.
        val scale = (target.scaleX * factor).coerceIn(1f, maxScale)
        target.scaleX = scale
        target.scaleY = scale
    }

    fun adjust() {
        val hitRect = Rect()
        // The hit rect already includes translation and scale, in the parent's coordinates, which
        // the frame must share.
        target.getHitRect(hitRect)
        // A gap on one side is closed by moving toward it: an image whose left edge sits 30px
        // inside the frame moves 30px left.
        var dx = 0f
        var dy = 0f
        // Left is checked before right and top before bottom, so only one side per axis is
        // corrected.
        if (hitRect.left > frame.left) dx = frame.left - hitRect.left
        else if (hitRect.right < frame.right) dx = frame.right - hitRect.right
        if (hitRect.top > frame.top) dy = frame.top - hitRect.top
        else if (hitRect.bottom < frame.bottom) dy = frame.bottom - hitRect.bottom
        if (dx != 0f || dy != 0f) {
            target.animate()
                .translationX(target.translationX + dx)
                .translationY(target.translationY + dy)
                .setDuration(ADJUST_DURATION)
                .start()
        }
    }

    companion object {
        private const val ADJUST_DURATION = 200L

        fun of(target: View, frame: RectF, maxScale: Float) = GestureAnimator(target, frame, maxScale)
    }
}
