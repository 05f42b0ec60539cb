/*
 * One GradientDrawable serves as the background, so colour and corners change in place, and
 * showBackground can detach it without losing either setting.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import com.zenmerex.vchat.utils.getDp

/**
 * Colour band over the split chat's covers, rounded on its top or bottom edge; the background
 * shows only when asked.
 */
class BorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle) {

    private val shape = GradientDrawable()

    init {
        shape.setColor(Color.TRANSPARENT)
        background = shape
    }

    fun setTopRadius(top: Boolean) {
        val r = 12.getDp().toFloat()
        // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // true rounds only the two top corners by 12 dp and false only the two bottom ones.
        shape.cornerRadii = if (top) floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f) else floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
    }

    fun setColor(color: Int) {
        shape.setColor(color)
    }

    fun showBackground(show: Boolean) {
        background = if (show) shape else null
    }
}
