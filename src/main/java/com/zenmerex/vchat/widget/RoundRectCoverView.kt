/*
 * Dims the whole view with a translucent cover, leaving a clear rounded-rect window at
 * displayRect. The window starts as the full screen. Callers move it by assigning displayRect.
 */
package com.zenmerex.vchat.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zenmerex.vchat.base.screenHeight
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.utils.getDp

class RoundRectCoverView : View {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Assigning this does not redraw the view; onDraw uses the new value on its next pass.
     */
    var displayRect: RectF =
        RectF(0F, 0F, screenWidth.toFloat(), screenHeight.toFloat())

    private var mPadding = getDp(40)

    private var mRoundCorner = getDp(15).toFloat()

    private var mCoverColor = Color.parseColor("#96000000")

    private val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // A software layer makes SRC_OUT composite against this view's own pixels rather than
        // whatever lies beneath.
        this.setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * The rounded rect is drawn first in opaque black; SRC_OUT then draws the cover
     * only where nothing was drawn, leaving a transparent hole at displayRect.
     */
    override fun onDraw(canvas: Canvas) {
        paint.color = Color.BLACK
        canvas.drawRoundRect(
            displayRect.left,
            displayRect.top,
            displayRect.right,
            displayRect.bottom,
            mRoundCorner,
            mRoundCorner,
            paint
        )
        paint.color = mCoverColor
        paint.xfermode = porterDuffXfermode
        canvas.drawRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),paint
        )
        // Reset so the next onDraw draws its black rect normally instead of with SRC_OUT.
        paint.xfermode = null
    }
}
