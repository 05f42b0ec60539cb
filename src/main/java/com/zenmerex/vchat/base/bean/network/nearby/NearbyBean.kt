/*
 * Holds one nearby entry, a distance string and an optional feed, decoded by a Moshi generated
 * adapter.
 */
package com.zenmerex.vchat.base.bean.network.nearby

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NearbyBean(
        @Json(name = "distance") val distance: String = "",
        @Json(name = "feed") val feed: FeedDetailBean? = null
)
