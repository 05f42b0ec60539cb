/*
 * Parses a user_id and feed_id pair from JSON, and a missing key leaves an empty string.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedDeleteNotify(
    @Json(name = "user_id")
    val userId: String = "",
    @Json(name = "feed_id")
    val feedId: String = ""
)
