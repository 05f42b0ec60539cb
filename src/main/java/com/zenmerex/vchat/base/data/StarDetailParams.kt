/*
 * Wraps one id that has no default, so every caller must supply it.
 */
package com.zenmerex.vchat.base.data

data class StarDetailParams(
    val id:String
)
