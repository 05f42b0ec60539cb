/*
 * Vertical list that snaps one item into place at a time and, on every draw pass, scales each
 * child by its distance from the view's vertical centre, so the middle item is full size and edge
 * items shrink towards 70%.
 */
package com.zenmerex.vchat.base.ui.picker

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    init {
        val layoutManager = LinearLayoutManager(context)
        setLayoutManager(layoutManager)
        overScrollMode = View.OVER_SCROLL_NEVER
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
    }

    override fun dispatchDraw(canvas: Canvas) {
        for (child in children) {
            val mid = (child.top + child.bottom) / 2.0f
            // Child centre over half the view height: 0 at top, 1 at middle, 2 at bottom; e.g.
            // height 400, centre 300 gives 1.5, folded to 0.5, then 0.85.
            var scale = mid / (measuredHeight / 2.0f) //0-2
            if (scale > 1) {
                scale = 2 - scale
            }
            scale = scale * .3f + .7f  //0.7-1
            if (scale.isNaN()) return
            child.scaleX = scale
            child.scaleY = scale
            drawChild(canvas, child, drawingTime)
            child.invalidate()
        }
    }
}
