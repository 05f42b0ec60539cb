package com.zenmerex.vchat.base.bean.network.match

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing "title" or "text" decode to empty strings, never null.
 */
@JsonClass(generateAdapter = true)
data class MatchDialogBean(
    @Json(name = "title") val title: String = "",
    @Json(name = "text") val text: String = ""
) {
}
