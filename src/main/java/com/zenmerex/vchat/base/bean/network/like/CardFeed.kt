/*
 * Holds one feed entry shown on a card: its type, icon, url and id, with the id read from the JSON
 * key feed_id.
 */
package com.zenmerex.vchat.base.bean.network.like

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardFeed(
        @Json(name = "type")
        val type: String = "",
        @Json(name = "icon")
        val icon: String = "",
        @Json(name = "url")
        val url: String = "",
        @Json(name = "feed_id")
        val id: String = ""
)
