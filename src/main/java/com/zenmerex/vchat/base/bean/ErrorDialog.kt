/*
 * Moshi-parsed dialog options; title and confirm text have defaults, while the negative button
 * stays null unless negate_btn_text is sent.
 */
package com.zenmerex.vchat.base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorDialog(
    val title: String = "警告",
    @Json(name = "negate_btn_text") val leftBtn: String? = null,
    @Json(name = "sure_btn_text") val rightBtn: String = "确定",
    @Json(name = "sure_btn_action") val rightAction: String = ""
)
