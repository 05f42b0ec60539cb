/*
 * Finds emoji names in text using EmojiConfig.emojiRegex and attaches image spans over them in a
 * SpannableStringBuilder. getEmoteDynamicSpan attaches only static EmojiSpans. getGifSpan uses
 * animated GifSpans when the text holds few enough names. Both reuse the text itself when it is
 * already a SpannableStringBuilder, so spans are added in place. Both return the original text
 * when nothing matched.
 */
package com.zenmerex.vchat.widget.emoji

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.widget.emoji.gif.GifSpan
import java.util.regex.Matcher
import java.util.regex.Pattern

object EmojiHelper {

    /**
     * One regex match: its character range and the matched name.
     */
    data class PatternGroup(val start: Int, val end: Int, val group: String?)

    private fun getEmoteDynamicIcon(group: String?): Int? {
        return EmojiConfig.dynamicEmojiMap[group]
    }

    private fun getEmoteStaticIcon(group: String?): Int? {
        return EmojiConfig.emojiMap[group]
    }

    /**
     * 表情转静态图片
     */
    private fun setEmoteSpan(text: CharSequence, size: Int, builder: SpannableStringBuilder): Boolean {
        // The pattern is compiled again on each call.
        val pattern: Pattern = Pattern.compile(EmojiConfig.emojiRegex)
        val matcher: Matcher = pattern.matcher(text)
        var result = false
        while (matcher.find()) {
            // Any match makes the result true, even one without a resource, so the caller returns
            // the builder.
            result = true
            val group = matcher.group()
            val iconRes = getEmoteStaticIcon(group)
            // Ids that are not positive are skipped, and the name stays as plain text.
            if (iconRes != null && iconRes > 0) {
                builder.setSpan(
                    EmojiSpan(WowoKit.applicationContext, iconRes, size, group),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return result
    }

    private fun setGifSpan(text: CharSequence, size: Int, builder: SpannableStringBuilder): Boolean {
        val pattern = Pattern.compile(EmojiConfig.emojiRegex)
        val matcher = pattern.matcher(text)
        // Matches are collected first because the choice between animated and static depends on
        // how many there are.
        val groups = mutableListOf<PatternGroup>()
        var result = false
        while (matcher.find()) {
            groups.add(
                PatternGroup(
                    matcher.start(),
                    matcher.end(),
                    matcher.group()
                )
            )
            result = true
        }
        // Uses the stored max_dynamic_emoji_count, or 10 when it is unavailable. Example: with 10,
        // nine names animate, while ten or more all show static images.
        val isDynamicEmoji =
            groups.size < (
                    MMKVDefault()?.getInt(
                        "max_dynamic_emoji_count",
                        10
                    ) ?: 10)
        groups.forEach {
            val iconRes = getEmoteDynamicIcon(it.group)
            // Falls back to the static image when animation is off or the name has no animated
            // resource.
            if (isDynamicEmoji && iconRes != null && iconRes > 0) {
                builder.setSpan(
                    GifSpan(WowoKit.applicationContext, iconRes, size),
                    it.start,
                    it.end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                val iconRes2 = getEmoteStaticIcon(it.group)
                if (iconRes2 != null && iconRes2 > 0) {
                    builder.setSpan(
                        EmojiSpan(WowoKit.applicationContext, iconRes2, size,it.group),
                        it.start,
                        it.end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return result
    }

    fun getEmoteDynamicSpan(text: CharSequence, size: Int): CharSequence {
        if (TextUtils.isEmpty(text)) return ""
        // A builder passed in is changed in place.
        val smiledText = if (text is SpannableStringBuilder) text else SpannableStringBuilder(text)
        val isFind = setEmoteSpan(text, size, smiledText)
        return if (isFind) {
            smiledText
        } else {
            // With no match, the original text is returned, even when it is not a builder.
            text
        }
    }


    fun getGifSpan(text: CharSequence, size: Int): CharSequence {
        if (TextUtils.isEmpty(text)) return ""
        val smiledText = if (text is SpannableStringBuilder) text else SpannableStringBuilder(text)
        val isFind = setGifSpan(text, size, smiledText)
        return if (isFind) {
            smiledText
        } else {
            text
        }
    }


}
