/*
 * Marks links in a SpannableStringBuilder, one pattern per call. Each match not already inside a
 * link gets a TextUrlSpan holding a URL built according to the pattern, plus a color span over the
 * same range. The order of calls matters, because earlier links block later matches that overlap
 * them.
 */
package com.zenmerex.vchat.chat.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import com.zenmerex.vchat.chat.view.TextUrlSpan
import java.util.regex.Pattern

/**
 * Marks web addresses, email addresses and phone numbers in a message as colored links opened by
 * TextUrlSpan.
 */
object TextLinkUtil {
    val PATTERN_WEB_URL: Pattern = Patterns.WEB_URL
    val PATTERN_EMAIL: Pattern = Patterns.EMAIL_ADDRESS
    /**
     * Five or more digits in a row; shorter numbers stay plain text.
     */
    val PATTERN_NUMBER: Pattern = Pattern.compile("\\d{5,}")

    /** Text already inside a link is skipped, so calling with URLs first keeps their digits whole. */
    fun addLinkSpan(builder: SpannableStringBuilder, pattern: Pattern, color: Int) {
        val matcher = pattern.matcher(builder)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // getSpans finds any TextUrlSpan that overlaps the match, not only one that covers it
            // exactly.
            if (builder.getSpans(start, end, TextUrlSpan::class.java).isNotEmpty()) continue
            // the domain of an email address is left for the email pass
            if (pattern == PATTERN_WEB_URL && start > 0 && builder[start - 1] == '@') continue
            val text = matcher.group()
            val url = when (pattern) {
                PATTERN_EMAIL -> "mailto:$text"
                PATTERN_NUMBER -> "tel:$text"
                else -> if (text.contains("://")) text else "http://$text"
            }
            builder.setSpan(TextUrlSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
