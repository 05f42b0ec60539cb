/*
 * Moshi-decoded dialog content with button texts, an icon, a title and two counts; each field
 * falls back to an empty string or zero when its JSON key is missing.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedPublishResultDialog(
    @Json(name = "btn_goto") val btn_goto: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "pass_label_count") val passLabelCount: Int = 0,
    @Json(name = "match_count") val matchCount: Int = 0,
    @Json(name = "btn_text") val btnText: String = "",
)
