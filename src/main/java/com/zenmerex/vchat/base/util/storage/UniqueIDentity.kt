/*
 * Random identifiers: strings of letters and digits drawn from SecureRandom, and UUIDs with their
 * dashes removed.
 */
package com.zenmerex.vchat.base.util.storage

import java.security.SecureRandom
import java.util.UUID

object UniqueIDentity {

    /**
     * There are 62 symbols, each picked with equal chance by nextInt(62). A length of 0 gives an
     * empty string; a negative length throws from CharArray.
     */
    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /** A random string of letters and digits of the given length. */
    fun randomString(length: Int): String =
        String(CharArray(length) { CHARS[random.nextInt(CHARS.length)] })

    /** An id unique to this call, usable in a file name. */
    fun nextId(): String = UUID.randomUUID().toString().replace("-", "")
}
