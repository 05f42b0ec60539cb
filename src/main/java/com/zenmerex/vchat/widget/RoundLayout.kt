/*
 * Clips its children to a rounded rect, using either one uniform radius or four per-corner radii
 * read from XML attributes in pixels. dispatchDraw builds the clip path lazily from the current
 * width and height and caches it. onSizeChanged drops the cache so the next draw rebuilds it. Each
 * radius starts at -1, meaning unset. A positive uniform radius takes precedence over the
 * per-corner values.
 */
package com.zenmerex.vchat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenmerex.vchat.R

open class RoundLayout : FrameLayout {

    /**
     * These are protected, so a subclass may set them; it must also null roundCornerPath, or the
     * cached path stays stale.
     */
    protected var cornerRadius = -1
    protected var lTCornerRadius = -1f
    protected var rTCornerRadius = -1f
    protected var bRCornerRadius = -1f
    protected var bLCornerRadius = -1f

    protected var roundCornerPath: Path? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs, defStyle)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Clipping happens only when at least one radius is positive; otherwise children draw
        // unclipped.
        if (cornerRadius > 0 || lTCornerRadius > 0 || rTCornerRadius > 0 || bRCornerRadius > 0 || bLCornerRadius > 0) {
            if (roundCornerPath == null) {
                roundCornerPath = Path()
                // When the uniform radius is set, the per-corner values are ignored entirely.
                if (cornerRadius > 0) {
                    roundCornerPath!!.addRoundRect(
                        RectF(
                            0f,
                            0f,
                            this.width.toFloat(),
                            this.height.toFloat()
                        ), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
                    )
                } else {
                    // Each corner gets equal x and y radii, ordered top-left, top-right,
                    // bottom-right, bottom-left, as Path's eight-value array expects.
                    roundCornerPath!!.addRoundRect(
                        RectF(
                            0f,
                            0f,
                            this.width.toFloat(),
                            this.height.toFloat()
                        ), floatArrayOf(
                            lTCornerRadius,
                            lTCornerRadius,
                            rTCornerRadius,
                            rTCornerRadius,
                            bRCornerRadius,
                            bRCornerRadius,
                            bLCornerRadius,
                            bLCornerRadius
                        ), Path.Direction.CW
                    )
                }
            }

            // The clip is applied before super.dispatchDraw, so every child is cut to the path;
            // the background drawn earlier in draw is not clipped.
            canvas.clipPath(roundCornerPath!!)
        }

        super.dispatchDraw(canvas)
    }

    /**
     * With null attrs, as from the one-argument constructor, all radii stay -1 and nothing is
     * clipped.
     */
    protected fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {
        attrs?.let {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
            cornerRadius =
                a.getDimensionPixelSize(R.styleable.RoundLayout_round_corner_radius, -1)
            lTCornerRadius = a.getDimensionPixelSize(
                R.styleable.RoundLayout_round_corner_radius_top_left,
                -1
            ).toFloat()
            rTCornerRadius = a.getDimensionPixelSize(
                R.styleable.RoundLayout_round_corner_radius_top_right,
                -1
            ).toFloat()
            bRCornerRadius = a.getDimensionPixelSize(
                R.styleable.RoundLayout_round_corner_radius_bottom_right,
                -1
            ).toFloat()
            bLCornerRadius = a.getDimensionPixelSize(
                R.styleable.RoundLayout_round_corner_radius_bottom_left,
                -1
            ).toFloat()
            a.recycle()
        }
        // Clears the flag that ViewGroup sets by default, so this view's own drawing pass is not
        // skipped.
        setWillNotDraw(false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cached path holds the old dimensions; nulling it makes dispatchDraw rebuild it at
        // the new size.
        roundCornerPath = null
    }
}
