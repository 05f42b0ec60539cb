/*
 * Read-only pair of an alias flag, true by default, and a token.
 */
package com.zenmerex.vchat.base.data

data class AliasParams(
    val isAlias: Boolean = true,
    val token: String = "",
)
