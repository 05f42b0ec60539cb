/*
 * Describes one chat bubble parsed from JSON by Moshi with snake_case keys; every field except
 * keys has a default, so JSON without keys fails to parse.
 */
package com.zenmerex.vchat.base.bean.network.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter at compile time.
 */
@JsonClass(generateAdapter = true)
data class ChatDynamicBubbleBean(
    @Json(name = "bubble_id") val bubbleId: String = "",
    @Json(name = "cover") val cover: String = "",
    @Json(name = "text_cover") val textCover: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "sticker_id") val stickerId: String = "",
    @Json(name = "text_bg") val textBg: String = "#8BD19A",
    @Json(name = "is_show") val isShow: Boolean = true,
    @Json(name = "keys") val keys: List<String>
)
