/*
 * A mutable record of one chat message's state, progress and message text, keyed by message id.
 */
package com.zenmerex.vchat.chat.bean

data class ChatMsgState(
    var msgId:String="",
    var state:Int=0,
    var progress:Int=0,
    var message:String=""
)
