/*
 * Dims the whole view with translucent black, except for one circular or rounded-rectangle cutout.
 * initCircle or initRect builds an even-odd path holding that shape plus the full view rectangle.
 * onDraw fills the path with the paint made at construction, so only the area outside the shape is
 * darkened. Nothing is drawn until one of those methods runs, and each call replaces the earlier
 * path.
 */
package com.zenmerex.vchat.feed.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.zenmerex.vchat.utils.dp

class GuideMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mMaskPaint: Paint? = null
    private var mMaskPath: Path? = null
    private var circleX = 0.dp
    private var circleY = 0.dp
    private var mMaskRadius = 0.dp


    private fun init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mMaskPaint = Paint()
        mMaskPaint?.isAntiAlias = true
        mMaskPaint?.style = Paint.Style.FILL
        // Translucent black, so content under the overlay stays visible but dimmed.
        mMaskPaint?.color = Color.parseColor("#33000000")
    }

    init {
        init()
    }

    // The even-odd fill leaves the circle as a clear hole in the dimmed overlay
    fun initCircle(circleX:Int,circleY:Int,radius:Int) {
        this.circleX = circleX
        this.circleY = circleY
        this.mMaskRadius = radius
        // Path building waits on the view's message queue, so the outer rectangle uses the width
        // and height after layout; initRect reads them at once instead.
        post {
            mMaskPath = Path()
            mMaskPath?.fillType =  Path.FillType.EVEN_ODD

            mMaskPath?.addCircle(
                circleX.toFloat(),
                circleY.toFloat(),
                mMaskRadius.toFloat(),
                Path.Direction.CW
            )
            mMaskPath?.addRect(
                0f, 0f,
                width.toFloat(), height.toFloat(),
                Path.Direction.CW
            )
            invalidate()
        }
    }

    // The even-odd fill leaves the rounded rect as a clear hole in the dimmed overlay
    fun initRect(left:Float,top:Float,right:Float,bottom:Float,radii:FloatArray) {
        mMaskPath = Path()
        mMaskPath?.fillType =  Path.FillType.EVEN_ODD
        mMaskPath?.addRoundRect(left,top,right,bottom,radii,Path.Direction.CW)
        mMaskPath?.addRect(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            Path.Direction.CW
        )
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The local copy lets the mutable property be smart-cast to non-null.
        var tmpPath = mMaskPath
        if (tmpPath != null) {
            mMaskPaint?.let {
                canvas.drawPath(tmpPath, it)
            }
        }
    }


}
