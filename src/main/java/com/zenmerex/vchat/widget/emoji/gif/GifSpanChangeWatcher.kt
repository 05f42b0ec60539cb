/*
 * Sits as a span across a whole Spannable so it is told when spans are added or removed, and links
 * each added GifSpan to the stored Drawable.Callback. When a GifSpan is removed, it is detached
 * and every GifSpan still in the text is attached again. As a TextWatcher, it sets its own span
 * again after each edit.
 */
package com.zenmerex.vchat.widget.emoji.gif

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpanWatcher
import android.text.Spannable
import android.text.Spanned
import android.text.TextWatcher

class GifSpanChangeWatcher(private val mCallback: Drawable.Callback) : SpanWatcher, TextWatcher {
    fun setWatcher(sp: Spannable?) {
        // Inclusive span covering the whole text, with priority 100
        sp?.setSpan(this, 0, sp.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE or (100 shl Spanned.SPAN_PRIORITY_SHIFT))

    }

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {

    }

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {
        if (what is GifSpan) {
            what.setCallback(mCallback)
        }
    }

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {
        if (what is GifSpan) {
            what.setCallback(null)
        }
        GifTextViewHelper.getImageSpan(text)?.forEach {
            it.setCallback(mCallback)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        // Calling setSpan on a span that is already attached moves it, which stretches the range
        // to the new text length.
        setWatcher(s)
    }

}
