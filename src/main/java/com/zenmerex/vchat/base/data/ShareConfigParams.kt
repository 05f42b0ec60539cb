/*
 * Carries a type and an id string, and both are empty by default.
 */
package com.zenmerex.vchat.base.data

data class ShareConfigParams(
    val type:String = "",
    val id:String = ""
)
