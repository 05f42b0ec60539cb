/*
 * An ImageSpan that draws an animated WebP resource from WebpDrawableCreator as a bottom-aligned
 * square. getDrawable decodes once and keeps the result in mDrawable. getSize reads the drawable
 * through a weak-reference cache and reshapes the line's font metrics around it. setCallback
 * attaches a Drawable.Callback and starts the animation; GifTextViewHelper and
 * GifSpanChangeWatcher call it to link the span to a view.
 */
package com.zenmerex.vchat.widget.emoji.gif

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan

import com.bumptech.glide.integration.webp.decoder.WebpDrawable

import java.lang.ref.WeakReference

/**
 * context must be non-null, because it is forced with !! before the ImageSpan constructor runs.
 */
class GifSpan(context: Context?, private val mResourceId: Int, private val mSize: Int) : ImageSpan(context!!, mResourceId, DynamicDrawableSpan.ALIGN_BOTTOM) {
    private var mDrawableRef: WeakReference<Drawable>? = null
    private var mDrawable: WebpDrawable? = null

    override fun getDrawable(): Drawable? {
        // When decoding fails or is skipped, mDrawable stays null and decoding is tried again on
        // the next call.
        if (mDrawable == null) {
            // A resource id of zero or less skips decoding, and the method returns null.
            if (mResourceId > 0) {
                mDrawable = WebpDrawableCreator.getWebpDrawable(mResourceId, mSize, mSize)
            }
            mDrawable?.let {
                // When mSize is zero or less, the drawable keeps its intrinsic dimensions.
                if (mSize > 0) {
                    it.setBounds(0, 0, mSize, mSize)
                } else {
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                }
            }
        }
        return mDrawable
    }

    private fun getCachedDrawable(): Drawable? {
        // getDrawable also holds a strong reference in mDrawable, so once a drawable exists this
        // lookup resolves to that same object.
        var drawable = mDrawableRef?.get()
        if (drawable == null) {
            drawable = getDrawable()
            mDrawableRef = WeakReference(drawable)
        }
        return drawable
    }

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val drawable = getCachedDrawable()
        return drawable?.run {
            val rect = getBounds()
            if (fm != null) {
                val fmPaint = paint.fontMetricsInt
                val fontHeight = fmPaint.bottom - fmPaint.top
                // Center the drawable a quarter of the font height above the baseline
                val halfHeight = (rect.bottom - rect.top) / 2
                // Example: a 21px drawable with font height 20 gives halfHeight 10 and offset 5,
                // so ascent and top become -15 and descent and bottom become 5.
                val offset = fontHeight / 4
                fm.ascent = -(halfHeight + offset)
                fm.top = fm.ascent
                fm.bottom = halfHeight - offset
                fm.descent = fm.bottom
            }
            // The layout advance is the right edge of the bounds, which equals mSize when mSize >
            // 0.
            rect.right
        } ?: run {
            // Without a drawable the span takes zero width and zero descent.
            if (fm != null) {
                fm.descent = 0
                fm.top = fm.ascent
                fm.bottom = 0
            }
            0
        }
    }


    fun setCallback(callback: Drawable.Callback?) {
        val webpAnimationDrawable = getDrawable()
        // Only a WebpDrawable gets the callback and is started; mDrawable has that type, so the
        // check passes whenever decoding succeeded.
        when (webpAnimationDrawable) {
            is WebpDrawable -> {
                webpAnimationDrawable.setCallback(callback)
                webpAnimationDrawable.start()
            }
        }
    }

}
