/*
 * Moshi model for one entry in a paged list of likes or comments on a feed post; feed and
 * timestamp are required, while type defaults to LIKE.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.PageListBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeOrCommentFeedBean(
    @Json(name = "feed") val feed: FeedDetailBean,
    @Json(name = "type") val type: Int = LIKE,
    @Json(name = "timestamp") val timestamp: Long
) : PageListBean() {
    /**
     * Known values of type; other integers decode without any check.
     */
    companion object {
        const val LIKE = 1
        const val COMMENT = 2
    }
}
