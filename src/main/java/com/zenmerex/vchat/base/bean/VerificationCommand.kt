/*
 * Holds the two verification strings, geeVerify and geeToken, both empty by default.
 */
package com.zenmerex.vchat.base.bean

data class VerificationCommand(
    val geeVerify: String = "",
    val geeToken: String = ""
)
