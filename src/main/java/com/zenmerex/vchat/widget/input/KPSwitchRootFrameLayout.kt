/*
 * Root layout for screens using the keyboard/panel switch library: every measure pass hands the
 * handler the width and height taken from the incoming specs, before FrameLayout measures its
 * children.
 */
package com.zenmerex.vchat.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import cn.dreamtobe.kpswitch.handler.KPSwitchRootLayoutHandler

/**
 * Root FrameLayout that lets [KPSwitchRootLayoutHandler] react to size changes before measuring.
 */
class KPSwitchRootFrameLayout : FrameLayout {

    private val conflictHandler = KPSwitchRootLayoutHandler(this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getSize drops the spec mode, so an AT_MOST spec of 1920 reaches the handler as 1920, the
        // same as an EXACTLY spec.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        conflictHandler.handleBeforeMeasure(width, height)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
