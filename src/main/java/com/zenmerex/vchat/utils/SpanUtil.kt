/*
 * Builds styled text by appending a run and then spanning exactly the characters it added, from
 * the builder's old length to its new one, so earlier runs keep their own styles. The member form
 * does the work. The extension form forwards to it unchanged. appendUserText also forwards to it,
 * binding the user into a no-argument click action.
 */
package com.zenmerex.vchat.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.zenmerex.vchat.base.bean.UserInfoBean

/**
 * Appends coloured text runs to a SpannableStringBuilder; a run with a click action is clickable
 * (its TextView needs a LinkMovementMethod) and keeps its colour without an underline.
 */
object SpanUtil {

    fun appendClickText(
        builder: SpannableStringBuilder,
        text: String,
        color: Int,
        isBold: Boolean = false,
        onClick: (() -> Unit)? = null
    ): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        val end = builder.length
        if (onClick != null) {
            // The click span goes on before the colour span and covers the same range, so both
            // apply to the whole run.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick()
                }

                // updateDrawState runs whenever the run is drawn. Setting the colour here keeps a
                // clickable run from taking the TextView's link colour, and clearing the flag
                // drops the underline that ClickableSpan draws by default.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = color
                    ds.isUnderlineText = false
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // EXCLUSIVE_EXCLUSIVE keeps text appended right after this run from taking its colour,
        // click or bold.
        builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) {
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    @JvmName("appendClickTextExt")
    fun SpannableStringBuilder.appendClickText(
        text: String,
        color: Int,
        isBold: Boolean = false,
        onClick: (() -> Unit)? = null
    ): SpannableStringBuilder = appendClickText(this, text, color, isBold, onClick)

    /**
     * A run naming a user is clickable when both the user and the click action are given.
     */
    fun appendUserText(
        builder: SpannableStringBuilder,
        text: String,
        color: Int,
        user: UserInfoBean? = null,
        onClick: ((UserInfoBean) -> Unit)? = null
    ): SpannableStringBuilder =
        appendClickText(builder, text, color, false, if (user != null && onClick != null) ({ onClick(user) }) else null)
}
