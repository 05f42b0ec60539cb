/*
 * One square feed item as Moshi decodes it: style and theme strings plus an optional feed post and
 * an optional ad, either of which may be null.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SquareBean(
    @Json(name = "style") val style: String = "",
    @Json(name = "theme") val theme: String = "",
    @Json(name = "feed") val feed: FeedDetailBean? = null,
    @Json(name = "ad") val ad: SquareAdBean? = null
)
