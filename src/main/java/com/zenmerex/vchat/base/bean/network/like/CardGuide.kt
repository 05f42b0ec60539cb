/*
 * Holds a guide card's icon, title and content, plus a button title and its btn_goto target;
 * absent keys parse as empty strings.
 */
package com.zenmerex.vchat.base.bean.network.like

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardGuide(
        @Json(name = "icon")
        val icon: String = "",
        @Json(name = "title")
        val title: String = "",
        @Json(name = "content")
        val content: String = "",
        @Json(name = "btn_title")
        val btnTitle: String = "",
        @Json(name = "btn_goto")
        val btnGoto: String = ""
)
