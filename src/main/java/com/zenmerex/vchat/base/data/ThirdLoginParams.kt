/*
 * Pairs a type with a token, and both are empty strings by default.
 */
package com.zenmerex.vchat.base.data

data class ThirdLoginParams(
    val type:String = "",
    val token:String = ""
)
