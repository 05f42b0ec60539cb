/*
 * Moshi maps the page's JSON keys onto these fields, and absent keys take the defaults; pickMsg
 * rejects blank string fields.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickMessageParameters(
    @Json(name = "requestID") val requestId: String = "",
    @Json(name = "chatID") val chatID: String = "",
    /**
     * 单聊传"user"
     */
    @Json(name = "chatType") val chatType: String = "",
    @Json(name = "selectionLimit") val selectionLimit: Int = 0
)
