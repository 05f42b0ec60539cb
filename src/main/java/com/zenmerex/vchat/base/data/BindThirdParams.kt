/*
 * Read-only type and token, each with a default so either may be omitted.
 */
package com.zenmerex.vchat.base.data

data class BindThirdParams(
    val type: String = "",
    val token: String = "",
)
