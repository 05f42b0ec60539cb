/*
 * Draws a dashed white line through the middle of the view, vertical or horizontal according to
 * the split_vertical XML attribute. Every constructor chains to the three-argument one, which
 * reads the attribute and sets up the paint once. onSizeChanged caches the measured size, and
 * onDraw uses half of it to centre the line while spanning the full current width or height.
 */
package com.zenmerex.vchat.like.view.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zenmerex.vchat.R
import com.zenmerex.vchat.utils.getDp

class CardSplitView : View {

    /**
     * This is read only in initView and has no setter, so the orientation is fixed after
     * construction.
     */
    private var vertical: Boolean = false

    private var measuredWidth: Int = 0
    private var measuredHeight: Int = 0

    private val linePaint = Paint()

    private fun initView(attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CardSplitView
        )
        // Default is a horizontal line.
        vertical = array.getBoolean(R.styleable.CardSplitView_split_vertical, false)

        setLayerType(LAYER_TYPE_SOFTWARE, null)
        linePaint.apply {
            isAntiAlias = true
            color = Color.parseColor("#FFFFFF")
            style = Paint.Style.STROKE
            // The stroke is half a dp thick, and the dashes are 6 dp long with 3 dp gaps, starting
            // at phase 0.
            strokeWidth = getDp(1).toFloat() / 2
            pathEffect = DashPathEffect(floatArrayOf(getDp(6).toFloat(), getDp(3).toFloat()), 0f)
        }
        // The TypedArray is recycled only after every attribute has been read from it.
        array.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // For example, a horizontal view 100 px wide and 2 px high gets a line at y = 1 running
        // from x = 0 to x = 100.
        if (vertical) {
            canvas?.drawLine(
                (measuredWidth / 2).toFloat(), 0f,
                (measuredWidth / 2).toFloat(), height.toFloat(), linePaint
            )
        } else {
            canvas?.drawLine(
                0f,
                (measuredHeight / 2).toFloat(),
                width.toFloat(),
                (measuredHeight / 2).toFloat(),
                linePaint
            )
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        measuredWidth = getMeasuredWidth()
        measuredHeight = getMeasuredHeight()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }
}
