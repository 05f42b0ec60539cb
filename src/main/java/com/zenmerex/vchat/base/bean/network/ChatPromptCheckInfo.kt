/*
 * Title, detail, icon and button text and action for a chat prompt. Each field falls back to an
 * empty string when its key is absent.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatPromptCheckInfo(
    @Json(name = "title") var title: String = "",
    @Json(name = "detail") var detail: String = "",
    @Json(name = "btn_text") var btnText: String = "",
    @Json(name = "btn_action") var btnAction: String = "",
    @Json(name = "icon")var icon: String = ""
)
