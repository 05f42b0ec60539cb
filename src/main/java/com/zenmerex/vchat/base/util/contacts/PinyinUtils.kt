/*
 * Converts text one character at a time with pinyin4j, in upper case and without tone marks.
 */
package com.zenmerex.vchat.base.util.contacts

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** Upper-case pinyin of a name for sorting: Chinese characters spelt out, letters kept, the rest dropped. */
object PinyinUtils {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    fun getPinyin(text: String): String {
        val sb = StringBuilder()
        for (c in text) {
            // Only ASCII letters are kept as they are, upper-cased.
            if (c in 'a'..'z' || c in 'A'..'Z') {
                sb.append(c.uppercaseChar())
            } else {
                // Characters with no pinyin reading give null and append nothing. Where a
                // character has several readings, only the first is used, so "中国" gives
                // "ZHONGGUO".
                PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull()?.let { sb.append(it) }
            }
        }
        return sb.toString()
    }
}
