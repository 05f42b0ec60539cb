/*
 * Sizes the view so the drawable, scaled evenly, covers the frame set by the layout. Otherwise it
 * measures like a plain ImageView.
 */
package com.zenmerex.vchat.base.ui.crop

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The image of [CropLayout]. Once the frame is known it measures itself to cover the frame with
 * the image's aspect ratio kept, so the frame never shows past the image at scale 1.
 */
class CropImageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ImageView(context, attrs, defStyleAttr) {

    var frame: RectF? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val frame = frame
        val d = drawable
        // Without a frame, a drawable or a positive intrinsic size (a color drawable reports -1),
        // the usual ImageView measuring applies.
        if (frame == null || d == null || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The side that needs the larger factor decides: a 200x100 image in a 400x400 frame is
        // measured 800x400.
        val scale = max(frame.width() / d.intrinsicWidth, frame.height() / d.intrinsicHeight)
        // The measure specs are ignored here, so the view may be larger than its parent.
        setMeasuredDimension((d.intrinsicWidth * scale).roundToInt(), (d.intrinsicHeight * scale).roundToInt())
    }
}
