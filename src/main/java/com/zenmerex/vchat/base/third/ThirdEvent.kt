/*
 * Immutable result holding a success flag and a token, defaulting to false and an empty string.
 */
package com.zenmerex.vchat.base.third

data class ThirdEvent(
    val success: Boolean = false,
    val thirdToken: String = ""
)
