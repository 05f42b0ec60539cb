/*
 * Wraps a single code string, which stays empty unless the caller sets it.
 */
package com.zenmerex.vchat.base.data

data class SubmitInviteParams(
    val code:String = ""
)
