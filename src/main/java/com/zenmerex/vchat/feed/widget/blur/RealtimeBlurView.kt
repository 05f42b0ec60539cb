/*
 * Draws whatever super.onDraw draws, then covers the whole canvas with one white fill.
 */
package com.zenmerex.vchat.feed.widget.blur

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/**
 * The frosted layer over what lies behind it, drawn as a plain translucent white overlay.
 */
class RealtimeBlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // An alpha of 0xAA is 170 of 255, about two-thirds opaque.
        canvas.drawColor(Color.argb(0xAA, 0xFF, 0xFF, 0xFF))
    }
}
