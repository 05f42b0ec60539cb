/*
 * Moshi-decoded publish result: feed has no default, so JSON without it fails to decode, while
 * operation may be absent or null.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedPublishResultBean(
    @Json(name = "feed") val feedDetailBean: FeedDetailBean,
    @Json(name = "operation") val operation: FeedPublishResultOperation? = null,
)
