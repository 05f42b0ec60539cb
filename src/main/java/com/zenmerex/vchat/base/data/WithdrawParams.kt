/*
 * Carries the message id, the chat id and a type code that msgWithdraw turns into user or group.
 */
package com.zenmerex.vchat.base.data

data class WithdrawParams(
    val msgId:String = "",
    val type:Int = 0,
    val chatId:String = "",
)
