/*
 * A TextView that shows animated WebP emoji spans and keeps them running. setText converts text
 * through EmojiHelper.getGifSpan using an LRU cache. GifTextViewHelper then moves the callbacks
 * and the GifSpanChangeWatcher from the old text to the new text, which is stored as editable.
 * Frame updates come back through invalidateDrawable, which sets the matching span again so it
 * redraws, and scheduleDrawable posts WebP frame runnables on this view. Attaching to a window
 * links the span callbacks again and detaching clears them.
 */
package com.zenmerex.vchat.widget.emoji.gif

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.Spannable
import android.util.AttributeSet
import android.util.LruCache

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.widget.emoji.EmojiHelper

class GifTextView : AppCompatTextView {
    private var watcher: GifSpanChangeWatcher? = null

    constructor(context: Context) : super(context) {
        if (watcher == null) {
            watcher = GifSpanChangeWatcher(this)
        }
        // Registering as a TextWatcher lets the watcher cover the whole text again after each
        // edit.
        addTextChangedListener(watcher!!)
    }


    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        if (watcher == null) {
            watcher = GifSpanChangeWatcher(this)
        }
        addTextChangedListener(watcher!!)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        if (watcher == null) {
            watcher = GifSpanChangeWatcher(this)
        }
        addTextChangedListener(watcher!!)
    }

    private var lruCache: LruCache<CharSequence, CharSequence>? = LruCache<CharSequence, CharSequence>(20)

    private fun getEmoteSpan(chars: CharSequence?): CharSequence? {
        chars?.run {
            // The cache is still null while the super constructor sets the initial text
            if (lruCache == null) {
                return this
            }
            var value: CharSequence? = lruCache?.get(this)
            return if (value != null) {
                value
            } else {
                // Size example: a 16px textSize gives (16 * 1.5).toInt() = 24px per emoji.
                value = EmojiHelper.getGifSpan(this, (this@GifTextView.textSize * 1.5).toInt())
                lruCache?.put(this, value)
                value
            }

        }

        return ""
    }

    override fun invalidateDrawable(drawable: Drawable) {
        // The helper reports the call as handled whenever the text is non-empty, so the default
        // path runs only for empty text.
        if (!GifTextViewHelper.invalidateDrawable(this, drawable)) {
            super.invalidateDrawable(drawable)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val text = text
        if (text is Spannable) {
            // Linking the callbacks again restarts animations that onDetachedFromWindow cleared.
            GifTextViewHelper.setCallBack(this, text)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WowoLog.i("jdoe onDetachedFromWindow context: ${hashCode()}")
        try {
            val text = text
            if (text is Spannable) {
                GifTextViewHelper.clearCallBack(text)
            }
        } catch (e: Exception) {

        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Throwable) {
        }

    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
        if (who is WebpDrawable) {
            // Glide passes an absolute uptime; subtracting the current uptime turns it into the
            // delay that postDelayed expects.
            postDelayed(what, time - SystemClock.uptimeMillis())
        } else {
            super.scheduleDrawable(who, what, time)
        }
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        val spannable = getEmoteSpan(text)
        if (watcher == null) {
            watcher = GifSpanChangeWatcher(this)
        }
        // The type is forced to EDITABLE whatever the caller asked for, so invalidateDrawable can
        // set spans again on an Editable.
        super.setText(GifTextViewHelper.setText(this, watcher!!, spannable), BufferType.EDITABLE)
    }

}
