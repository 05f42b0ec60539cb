/*
 * Moshi-parsed wrapper for chat sessions; each session holds chat_id, type and timestamp defaults,
 * plus nullable user and group info.
 */
package com.zenmerex.vchat.base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatSessionListWrap(
    val list: List<ChatSessionBean> = emptyList()
) {
    @JsonClass(generateAdapter = true)
    data class ChatSessionBean(
        @Json(name = "chat_id") val chatId: String = "",
        val type: String = "",
        val timestamp: Long = 0L,
        val user: UserInfoBean?,
        val group: GroupInfoBean?
    )
}
