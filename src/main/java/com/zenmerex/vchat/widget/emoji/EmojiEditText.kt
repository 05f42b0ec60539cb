/*
 * EditText that replaces emoji names in its text with EmojiSpan images sized 1.5 times the text
 * size. A custom Editable.Factory sends every replace on the buffer through
 * EmojiHelper.getEmoteDynamicSpan, and setText and append reach the same conversion. setMaxWords
 * adds a watcher that counts each emoji span as one word. When that count goes over the limit, the
 * watcher trims the text with topWords and moves the cursor to the end. Failures while measuring
 * or setting text are caught, so the field is cleared or left as it was instead of crashing.
 */
package com.zenmerex.vchat.widget.emoji

import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.zenmerex.vchat.base.util.WowoLog

class EmojiEditText : AppCompatEditText {
    /**
     * Limit in visible units, each emoji counting as one; 0 until setMaxWords is called.
     */
    private var maxWords: Int = 0

    /**
     * Example: a textSize of 40px gives 60px emoji images.
     */
    internal fun getEmoteSpan(text: CharSequence): CharSequence = text.let {
        EmojiHelper.getEmoteDynamicSpan(
            it,
            (textSize * 1.5).toInt()
        )
    }

    constructor(context: Context) : super(context) {
        initEmojiEditText()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initEmojiEditText()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initEmojiEditText()
    }

    private fun getSortSpans(s: SpannableStringBuilder, spans: Array<EmojiSpan>) =
        spans.sortedArrayWith(Comparator { o1, o2 ->
            s.getSpanStart(o1).compareTo(s.getSpanStart(o2))
        })

    /**
     * Each span counts as one character. Example: "hi[smile]" has length 9, and an EmojiSpan whose
     * source is "[smile]" subtracts 6, giving 3.
     */
    private fun getTextWords(s: CharSequence?): Int {
        var nums = s?.length ?: 0
        if (s is SpannableStringBuilder) {
            val spans = s.getSpans(0, s.length, EmojiSpan::class.java)
            for (emojiSpan in spans) {
                nums -= (emojiSpan.source?.length?.minus(1) ?: 0)
            }
        }
        return nums
    }

    private fun initEmojiEditText() {
        setEditableFactory(object : Editable.Factory() {
            override fun newEditable(source: CharSequence): Editable {
                return object : SpannableStringBuilder(source) {
                    override fun get(i: Int): Char {
                        return super.get(i)
                    }

                    override val length: Int
                        get() = super.length

                    override fun replace(
                        startInex: Int,
                        end: Int,
                        tbChar: CharSequence?,
                        tbstart: Int,
                        tbend: Int
                    ): SpannableStringBuilder {
                        // Only the incoming text is converted. Spans do not change characters, so
                        // tbstart and tbend still index the same text.
                        val tb: CharSequence? =
                            if (tbChar != null && tbChar.isNotEmpty()) getEmoteSpan(tbChar) else tbChar
                        // A negative start is clamped to 0.
                        val start = if (startInex < 0) 0 else startInex
                        val result: SpannableStringBuilder = try {
                            super.replace(start, end, tb, tbstart, tbend)
                        } catch (t: Throwable) {
                            WowoLog.e(t)
                            SpannableStringBuilder()
                        }
                        return result
                    }
                }
            }
        })
    }

    /**
     * 返回截断后的输入内容
     */
    private fun topWords(show: CharSequence?): CharSequence {
        // Cuts the text to maxWords units, counting each emoji span as one. It walks the spans in
        // start order and adds the plain characters before each span, then one for the span
        // itself. Example: with maxWords 4, "ab[smile]cd" counts 2, then 3 with the span, and
        // keeps 1 more character: "ab[smile]c".
        when (show) {
            is SpannableStringBuilder -> {
                val spans = show.getSpans(0, show.length, EmojiSpan::class.java)
                // Without spans, characters equal words, so a plain cut works.
                val sortSpans = getSortSpans(show, spans).ifEmpty {
                    return show.subSequence(0, maxWords)
                }
                var startIndex: Int
                var totalIndex = 0
                var lastShowIndex = 0
                loop@ for (span in sortSpans) {
                    startIndex = show.getSpanStart(span)
                    val endIndex = show.getSpanEnd(span)
                    totalIndex += startIndex - lastShowIndex
                    when {
                        totalIndex >= maxWords -> {
                            // Steps back by the overshoot so the cut lands inside the plain run
                            // before this span. Example: "abcde[smile]" with maxWords 3 reaches 5
                            // and cuts at 3, giving "abc".
                            lastShowIndex += (startIndex - lastShowIndex) - (totalIndex - maxWords)
                            return show.subSequence(0, lastShowIndex)
                        }
                        // Counts the span itself; if that reaches the limit exactly, the whole
                        // span is kept and the walk stops.
                        ++totalIndex == maxWords -> {
                            lastShowIndex = endIndex
                            break@loop
                        }
                    }
                    lastShowIndex = endIndex
                }
                // The remaining allowance is taken as plain characters after the last kept span.
                return show.subSequence(0, lastShowIndex + (maxWords - totalIndex))
            }
            is CharSequence -> return show.subSequence(0, maxWords)
        }
        // Reached only for null.
        return ""
    }

    /**
     * When the buffer is Editable, the append goes through the factory's replace, which converts
     * emoji; otherwise the text is converted here.
     */
    override fun append(text: CharSequence, start: Int, end: Int) {
        if (getText() is Editable) {
            getText()?.append(text, start, end)
            return
        }
        super.append(getEmoteSpan(text), start, end)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        try {
            // If measuring throws, the text is cleared and measuring is tried once more.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } catch (ignore: Exception) {
            setText("")
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Each call adds another watcher; all of them read the maxWords field, so they use the latest
     * value.
     */
    fun setMaxWords(nums: Int) {
        maxWords = nums
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (getTextWords(s) > maxWords) {
                    val text = topWords(s).toString()
                    // toString drops the spans, and setText converts the emoji again.
                    setText(text)
                    setSelection(text.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        try {
            // Null is shown as empty text; a failure is logged and the text stays as it was.
            super.setText(getEmoteSpan(text ?: ""), type)
        } catch (t: Throwable) {
            WowoLog.e(t)
        }

    }

}
