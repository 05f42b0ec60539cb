/*
 * Replaces any text set on this view with the result of EmojiHelper.getEmoteDynamicSpan at 1.5
 * times the text size. setText sends every value through getEmoteSpan, which keeps up to 20
 * converted results keyed by the source text. If conversion throws, the exception is logged and
 * the unconverted text is set instead.
 */
package com.zenmerex.vchat.widget.emoji

import android.content.Context
import android.util.AttributeSet
import android.util.LruCache

import androidx.appcompat.widget.AppCompatTextView

import com.zenmerex.vchat.base.util.WowoLog

class EmojiTextView : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * Keys are matched with CharSequence equals and hashCode, so equal Strings share one cached
     * result.
     */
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
                // Size example: a 14px textSize gives (14 * 1.5).toInt() = 21px.
                value = EmojiHelper.getEmoteDynamicSpan(this, (this@EmojiTextView.textSize * 1.5).toInt())
                lruCache?.put(this, value)
                value
            }

        }
        // A null input becomes an empty string, so setText never passes null on from here.
        return ""
    }

    override fun setText(text: CharSequence?, type: BufferType) {
        try {
            super.setText(getEmoteSpan(text), type)
        } catch (e: Exception) {
            WowoLog.e(e)
            super.setText(text, type)
        }

    }
}
