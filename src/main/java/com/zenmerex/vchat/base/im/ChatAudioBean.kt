/*
 * Audio message data whose display text joins each detail's w field in list order.
 */
package com.zenmerex.vchat.base.im

import com.zenmerex.vchat.base.bean.network.chat.ChatAudioDetailBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatAudioBean(
    var url: String = "",
    var duration: Int = 0,
    var details: List<ChatAudioDetailBean> = listOf()
) {

    /**
     * An empty details list gives an empty string.
     */
    fun getDisplayText(): String {
        val sb = StringBuilder()
        details.forEach {
            sb.append(it.w)
        }
        return sb.toString()
    }
}
