/*
 * Maps the JSON keys t and w directly, giving 0 and an empty string when they are missing.
 */
package com.zenmerex.vchat.base.bean.network.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatAudioDetailBean(
    val t: Long = 0L,
    val w: String = ""
)
