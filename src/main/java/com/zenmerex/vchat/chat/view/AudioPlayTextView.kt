/*
 * A text view for voice message transcripts. setStaticPlayText shows the bean's display text at
 * once. setDynamicPlayText rebuilds the text from details on every call, joining the w values with
 * no separator and coloring white each word whose t is at or before the position.
 */
package com.zenmerex.vchat.chat.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenmerex.vchat.base.im.ChatAudioBean

/**
 * The words of a voice message; while it plays, the words whose time has passed are highlighted.
 */
class AudioPlayTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {

    fun setStaticPlayText(audioBean: ChatAudioBean) {
        text = audioBean.getDisplayText()
    }

    /** [position]: the player's position in milliseconds, compared with each word's t. */
    fun setDynamicPlayText(audioBean: ChatAudioBean, position: Long) {
        val sb = SpannableStringBuilder()
        audioBean.details.forEach {
            // start is taken before the append, so the span covers exactly this word.
            val start = sb.length
            sb.append(it.w)
            // At position 1500 with words at t 0, 1200 and 1800, the first two are white and the
            // third keeps the default color.
            if (it.t <= position) {
                sb.setSpan(ForegroundColorSpan(Color.WHITE), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // A new builder is made on every call, so after a seek backwards the words past the new
        // position lose their highlight.
        text = sb
    }
}
