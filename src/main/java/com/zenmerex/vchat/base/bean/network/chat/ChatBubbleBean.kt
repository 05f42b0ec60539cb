/*
 * Describes a chat bubble style read from JSON: snake_case keys map to camelCase properties, name
 * and angle keep their own keys, and isShow is true when absent.
 */
package com.zenmerex.vchat.base.bean.network.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatBubbleBean constructor(
    @Json(name = "bubble_id") val bubbleId: String = "",
    @Json(name = "start_color") val startColor: String = "",
    @Json(name = "end_color") val endColor: String = "",
    @Json(name = "middle_color") val middleColor: String = "",
    val name: String = "",
    val angle: Int = 0,
    @Json(name = "is_show") val isShow: Boolean = true
)
