/*
 * Extracts text with a regex; the pattern is compiled again on every call.
 */
package com.zenmerex.vchat.base.util

import java.util.regex.Pattern

object RegexUtils {

    /**
     * The first group of the first match of regex in input ("##(.*)##" on "x##ab##" gives "ab"),
     * the whole match when regex has no group, null when nothing matches.
     */
    @JvmStatic
    fun getSubFirst(input: String?, regex: String): String? {
        // Null or empty input returns null without matching, even for a pattern that can match
        // nothing.
        if (input.isNullOrEmpty()) return null
        val matcher = Pattern.compile(regex).matcher(input)
        if (!matcher.find()) return null
        // With several groups only group 1 is returned, and a group that took no part in the match
        // gives null.
        return if (matcher.groupCount() > 0) matcher.group(1) else matcher.group()
    }
}
