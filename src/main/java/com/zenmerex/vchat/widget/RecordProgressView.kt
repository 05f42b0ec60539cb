/*
 * Draws a recording progress bar for at most 30 seconds. It fills a green rounded outer rect, then
 * an inner rounded track inset by innerPadding, then a translucent fill whose width grows with the
 * elapsed milliseconds, then a seconds label. setProgress clamps the value and invalidates, and
 * draw reads it on the next frame. The fill uses SRC_IN inside a saved layer, so it shows only
 * where the inner rounded track was drawn.
 */
package com.zenmerex.vchat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.util.UIUtils

class RecordProgressView : View {

    private lateinit var mBgPaint: Paint
    private lateinit var mProgressPaint: Paint
    private lateinit var mTextPaint: Paint

    private val radius = UIUtils.dipToPx(10f).toFloat()

    private val innerPadding = UIUtils.getPixels(6f).toFloat()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        mBgPaint = Paint()
        mBgPaint.isAntiAlias = true
        mBgPaint.color = Color.parseColor("#62f29e")
        mBgPaint.style = Paint.Style.FILL

        mProgressPaint = Paint()
        mProgressPaint.isAntiAlias = true
        mProgressPaint.color = UIUtils.getColor(R.color.kaka_96ffffff)
        mProgressPaint.style = Paint.Style.FILL
        // SRC_IN keeps fill pixels only where the layer already holds the inner rounded track,
        // which rounds the fill's ends.
        mProgressPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        mTextPaint = Paint()
        mTextPaint.isAntiAlias = true
        mTextPaint.color = UIUtils.getColor(android.R.color.white)
        mTextPaint.textSize = UIUtils.getPixels(16f).toFloat()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        mBgPaint.color = Color.parseColor("#62f29e")

        var rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, mBgPaint)

        var progressRect = RectF(
            innerPadding,
            innerPadding,
            width - innerPadding,
            height - innerPadding
        )

        // The offscreen layer isolates the track and the fill, so SRC_IN blends against the track
        // alone and not the outer background; restoreToCount merges it back.
        val checkpoint = canvas.saveLayer(
            innerPadding,
            innerPadding,
            width - innerPadding,
            height - innerPadding,
            mBgPaint
        )
        canvas.drawRoundRect(progressRect, radius, radius, mBgPaint)

        // For example, 15000 ms on a 212 px wide view with 6 px padding gives 15000 / 30000 × 200
        // = 100 px of fill.
        var fw = curProgress * 1f / (30 * 1000) * (width - 2 * innerPadding)

        var inProgressRect = RectF(innerPadding, innerPadding, fw + innerPadding, height - innerPadding)
        canvas.drawRect(inProgressRect, mProgressPaint)

        // Truncates to whole seconds, so 15999 ms shows as 15S.
        var text = "${(curProgress / 1000f).toInt()}"+"S"

        val textBound = Rect()
        mTextPaint.getTextBounds(text, 0, text.length, textBound)
        var x = width / 2f
        // Moves the baseline down by half the text bounds height so the glyphs sit about
        // mid-height.
        var y = height / 2f + textBound.height() / 2f
        canvas.drawText(text, x, y, mTextPaint)

        canvas.restoreToCount(checkpoint)
    }

    /**
     * Elapsed milliseconds, kept within 0..30000 by setProgress.
     */
    private var curProgress = 0L
    fun setProgress(progress: Long) {
        curProgress = progress
        if (curProgress < 0L) curProgress = 0

        // For example, 45000 becomes 30000, so the fill never passes the track's right edge.
        if (curProgress > 30 * 1000L) curProgress = 30 * 1000
        invalidate()
    }
}
