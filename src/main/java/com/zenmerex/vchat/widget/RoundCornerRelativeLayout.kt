/*
 * setRadius fills an eight-value array with an x and a y radius per corner, clockwise from the top
 * left, as Path.addRoundRect reads it. dispatchDraw then clips the children to that shape. The
 * layout's own background is drawn before dispatchDraw, so it is not clipped.
 */
package com.zenmerex.vchat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout

/** A RelativeLayout whose children are clipped to rounded corners, each with its own radius in px. */
class RoundCornerRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private val radii = FloatArray(8)
    private val path = Path()

    fun setRadius(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        // setRadius(12, 12, 0, 0) gives 12,12,12,12,0,0,0,0, which rounds the top and leaves the
        // bottom square.
        listOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { i, r ->
            radii[i * 2] = r.toFloat()
            radii[i * 2 + 1] = r.toFloat()
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (radii.all { it == 0f }) {
            super.dispatchDraw(canvas)
            return
        }
        // The path is rebuilt on every draw, so it follows the current width and height.
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        // Restoring to the saved count keeps the clip from applying to whatever draws after the
        // children.
        val save = canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }
}
