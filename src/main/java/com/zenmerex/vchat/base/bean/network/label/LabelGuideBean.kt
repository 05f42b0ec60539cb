/*
 * Moshi parses the guide content for one label: its id, icon and name, plus the guide title, text
 * and button text. Any absent key becomes an empty string.
 */
package com.zenmerex.vchat.base.bean.network.label

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelGuideBean(
    @Json(name = "id") val id: String = "",
    @Json(name = "icon") val icon : String = "",
    @Json(name = "name") val name : String = "",
    @Json(name = "guide_title") val guideTitle: String = "",
    @Json(name = "guide_text") val guideText: String = "",
    @Json(name = "guide_btn_text") val guideBtnText: String = ""
)
