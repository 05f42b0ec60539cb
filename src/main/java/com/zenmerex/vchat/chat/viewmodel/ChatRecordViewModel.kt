/*
 * Adds the chat type to the recorder so that each capture is tagged with its kind of conversation.
 */
package com.zenmerex.vchat.chat.viewmodel

import com.zenmerex.vchat.base.util.ext.toStringChatType
import com.zenmerex.vchat.recorder.RecorderViewModel

/**
 * The recorder of the chat's camera page; it knows which kind of chat (1 one-to-one, 2 group) it
 * captures for.
 */
class ChatRecordViewModel : RecorderViewModel() {
    /**
     * Stays 1 until setChatType is called, so a group chat must set it before anything is
     * captured.
     */
    private var chatType = 1

    fun setChatType(chatType: Int) {
        this.chatType = chatType
    }

    /** Captures are logged with the chat's conversation type ("user" or "group"). */
    override fun getBusinessType() = chatType.toStringChatType()
}
