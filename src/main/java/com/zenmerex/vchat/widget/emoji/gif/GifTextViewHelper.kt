/*
 * Span bookkeeping for GifTextView. It finds the GifSpan instances in a Spannable, links or
 * unlinks their Drawable.Callback, and removes GifSpanChangeWatcher spans. setText moves the
 * callbacks and the watcher from the view's current text to the new text before the view stores
 * it. invalidateDrawable maps a redrawing WebpDrawable back to the span that owns it.
 */
package com.zenmerex.vchat.widget.emoji.gif

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.widget.TextView

import com.bumptech.glide.integration.webp.decoder.WebpDrawable

object GifTextViewHelper {
    fun setCallBack(callback: Drawable.Callback?, sp: Spannable) {
        sp.getSpans(0, sp.length, GifSpan::class.java).forEach {
            it.setCallback(callback)
        }
    }

    fun clearCallBack(sp: Spannable) {
        sp.getSpans(0, sp.length, GifSpan::class.java).forEach { it.setCallback(null) }
    }

    private fun clearWatcher(sp: Spannable) {
        sp.getSpans(0, sp.length, GifSpanChangeWatcher::class.java).forEach {
            sp.removeSpan(it)
        }
    }

    /**
     * Returns null for text that is not a Spannable, so callers use ?. on the result.
     */
    fun getImageSpan(text: CharSequence): Array<GifSpan>? {
        return if (text is Spannable) {
            text.getSpans(0, text.length, GifSpan::class.java)
        } else null
    }

    fun invalidateDrawable(tv: TextView, drawable: Drawable): Boolean {
        var result = false
        val text = tv.text
        if (!TextUtils.isEmpty(text)) {
            val span = getImageSpan(text, drawable)
            if (span != null && text is Editable) {
                // Setting the span again with its own start, end and flags leaves the text
                // unchanged but notifies the span watchers, which makes the frame redraw.
                text.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), text.getSpanFlags(span))
            }
            result = true
        }
        return result
    }

    fun setText(tv: TextView, watcher: GifSpanChangeWatcher, text: CharSequence?): CharSequence? {
        try {
            val originText = tv.text
            // The old text is cleaned first, so its animations are detached and its watcher stops
            // calling back into this view.
            if (!TextUtils.isEmpty(originText) && originText is Spannable) {
                clearCallBack(originText)
                clearWatcher(originText)
            }
        } catch (e: Exception) {
        }

        if (!TextUtils.isEmpty(text) && text is Spannable) {
            setCallBack(tv, text)
            // Removing the existing watchers before adding this one leaves exactly one watcher on
            // the new text.
            clearWatcher(text)
            watcher.setWatcher(text)
        }
        return text
    }

    private fun getImageSpan(text: CharSequence, drawable: Drawable): GifSpan? {
        if (drawable is WebpDrawable) {
            getImageSpan(text)?.run {
                forEach {
                    // Matches by identity against each span's cached drawable.
                    if (drawable === it.drawable) {
                        return it
                    }
                }
            }
        }
        return null
    }
}
