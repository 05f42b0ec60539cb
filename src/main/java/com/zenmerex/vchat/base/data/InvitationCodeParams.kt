/*
 * Declared open, so it can be subclassed; resetGroupCode and changeInviteSetting both take it.
 */
package com.zenmerex.vchat.base.data

open class InvitationCodeParams(
    val gid: String = "",
    val toggle: String = ""
)
