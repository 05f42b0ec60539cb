/*
 * Measures the layout as a square by passing its width constraint for both axes.
 */
package com.zenmerex.vchat.base.recoder.sticker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout whose height always equals its width.
 */
class SquareFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored: given an exact width of 300px, the layout is measured 300px
        // tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
