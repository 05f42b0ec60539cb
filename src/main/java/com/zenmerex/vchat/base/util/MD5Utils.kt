/*
 * Hashes with MD5 and returns hex. Null input hashes like an empty string, and each byte gives two
 * hex digits, 32 characters in all.
 */
package com.zenmerex.vchat.base.util

import java.security.MessageDigest

object MD5Utils {
    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun getMD5(text: String?): String =
        MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray()).joinToString("") { "%02x".format(it) }
}
