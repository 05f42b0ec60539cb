/*
 * A rounded container that clips its children to a chat-bubble shape. The corner radii come from
 * RoundLayout. dispatchDraw builds the clip Path once, caches it in roundCornerPath, and clips the
 * canvas before the children draw. With a uniform cornerRadius, it adds a small triangular arrow
 * on the right when isSelf is true and on the left otherwise. Otherwise it uses the four
 * per-corner radii with no arrow. onSizeChanged and setIsSelf clear the cached path, so the next
 * draw rebuilds it.
 */
package com.zenmerex.vchat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.zenmerex.vchat.base.util.UIUtils

class ChatMsgRoundLayout : RoundLayout {

    /**
     * Picks the arrow side. true puts the arrow on the right edge, false on the left.
     */
    private var isSelf: Boolean = false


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
        // When every radius is zero, no clip is applied and children draw unclipped.
        if (cornerRadius > 0 || lTCornerRadius > 0 || rTCornerRadius > 0 || bRCornerRadius > 0 || bLCornerRadius > 0) {
            // The path is built once and cached; onSizeChanged and setIsSelf reset it so it is
            // rebuilt at the new size or side.
            if (roundCornerPath == null) {
                roundCornerPath = Path()
                // A uniform cornerRadius takes precedence over the per-corner radii. Only this
                // branch draws an arrow.
                if (cornerRadius > 0) {
                    if (isSelf) {
                        val arrowLength = 5
                        // The body is narrowed by the arrow length so the arrow fits in the
                        // remaining strip. For example, with getPixels(5f) = 10 and width 200, the
                        // body ends at x = 190.
                        val rightBound = width - UIUtils.getPixels(arrowLength.toFloat()).toFloat()
                        roundCornerPath?.addRoundRect(
                            RectF(
                                0f,
                                0f,
                                rightBound,
                                height.toFloat()
                            ), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
                        )
                        //绘制三角形
                        //移动到宽-5的位置作为起点
                        roundCornerPath?.moveTo(rightBound, UIUtils.getPixels(15f).toFloat())
                        // The tip touches the view's right edge, level with the midpoint of the 15
                        // and 25 marks. Continuing the example, if those convert to 30 and 50, the
                        // points are (190,30), (200,40), (190,50).
                        roundCornerPath?.lineTo(width.toFloat(), UIUtils.getPixels(20f).toFloat())
                        roundCornerPath?.lineTo(rightBound, UIUtils.getPixels(25f).toFloat())
                        roundCornerPath?.close()
                    } else {
                        val arrowLength = 5
                        // Mirrored case: the body starts at the arrow length from the left, and
                        // the tip below sits at x = 0.
                        val rightBound = UIUtils.getPixels(arrowLength.toFloat()).toFloat()
                        val bottomBound = height.toFloat()
                        roundCornerPath?.addRoundRect(
                            RectF(
                                rightBound,
                                0f,
                                width.toFloat(),
                                bottomBound
                            ), cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
                        )
                        roundCornerPath?.moveTo(rightBound, UIUtils.getPixels(15f).toFloat())
                        roundCornerPath?.lineTo(0f, UIUtils.getPixels(20f).toFloat())
                        roundCornerPath?.lineTo(rightBound, UIUtils.getPixels(25f).toFloat())
                        roundCornerPath?.close()
                    }

                } else {
                    // Each corner takes an x,y radius pair, in the order top-left, top-right,
                    // bottom-right, bottom-left, as Path.addRoundRect expects.
                    val radius = floatArrayOf(
                        lTCornerRadius,
                        lTCornerRadius,
                        rTCornerRadius,
                        rTCornerRadius,
                        bRCornerRadius,
                        bRCornerRadius,
                        bLCornerRadius,
                        bLCornerRadius
                    )
                    roundCornerPath?.addRoundRect(
                        RectF(
                            0f,
                            0f,
                            width.toFloat(),
                            height.toFloat()
                        ), radius, Path.Direction.CW
                    )
                }
            }
            // The clip is the union of the rounded body and the arrow, so children are cut to the
            // bubble shape.
            canvas.clipPath(roundCornerPath!!)
        }

        // The children draw after the clip so that the clip applies to them.
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The cached path holds the old width and height, so it is dropped and rebuilt at the next
        // draw.
        roundCornerPath = null
    }

    /**
     * The cached path is cleared here, so the next draw puts the arrow on the new side.
     */
    fun setIsSelf(isSelf: Boolean) {
        this.isSelf = isSelf
        roundCornerPath = null
    }
}
