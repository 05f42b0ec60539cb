/*
 * Read-only code and reason, each with a default so either may be omitted.
 */
package com.zenmerex.vchat.base.data

data class ApplyGroupParams(
    val code: String = "",
    val reason: String = "",
)
