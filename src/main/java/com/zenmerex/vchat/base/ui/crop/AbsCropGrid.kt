/*
 * Draws the crop overlay afresh on each draw from the current frame. A subclass supplies the
 * frame's outline as a path; the base paints a translucent mask with that outline cut out, then a
 * 1dp white stroke along it. With no frame, or with a null shape, nothing at all is drawn.
 */
package com.zenmerex.vchat.base.ui.crop

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenmerex.vchat.utils.getDp

/**
 * The overlay over the crop image or video: it dims what lies outside the frame's shape and
 * outlines the shape. It also takes the crop gestures (see GestureAnimation). [cropAttrs] are the
 * crop layout's attributes; the grids here read none of them.
 */
abstract class AbsCropGrid(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int, cropAttrs: AttributeSet?
) : View(context, attrs, defStyleAttr) {

    var frame: RectF? = null

    private val maskPaint = Paint().apply { color = Color.parseColor("#99000000") }
    protected val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = getDp(1).toFloat()
    }

    /** The frame's shape, or null to draw nothing. */
    protected abstract fun shape(frame: RectF): Path?

    override fun onDraw(canvas: Canvas) {
        val frame = frame ?: return
        val shape = shape(frame) ?: return
        // Even-odd filling of the whole view plus the shape leaves the shape itself clear.
        val mask = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addPath(shape)
        }
        canvas.drawPath(mask, maskPaint)
        // The outline is drawn after the mask so it lies on top, its stroke centred on the frame's
        // edge.
        canvas.drawPath(shape, borderPaint)
    }
}

class RectangleCropGrid(context: Context, attrs: AttributeSet?, defStyleAttr: Int, cropAttrs: AttributeSet?) :
    AbsCropGrid(context, attrs, defStyleAttr, cropAttrs) {
    /**
     * The clear area is exactly the frame rectangle.
     */
    override fun shape(frame: RectF) = Path().apply { addRect(frame, Path.Direction.CW) }
}

class CircleCropGrid(context: Context, attrs: AttributeSet?, defStyleAttr: Int, cropAttrs: AttributeSet?) :
    AbsCropGrid(context, attrs, defStyleAttr, cropAttrs) {
    /**
     * The oval is inscribed in the frame, so a square frame gives a circle and leaves the corners
     * dimmed.
     */
    override fun shape(frame: RectF) = Path().apply { addOval(frame, Path.Direction.CW) }
}

class NoneCropGrid(context: Context, attrs: AttributeSet?, defStyleAttr: Int, cropAttrs: AttributeSet?) :
    AbsCropGrid(context, attrs, defStyleAttr, cropAttrs) {
    /**
     * Null turns off both mask and border, for crops that need no overlay.
     */
    override fun shape(frame: RectF): Path? = null
}
