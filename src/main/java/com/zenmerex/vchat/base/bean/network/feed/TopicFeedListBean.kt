/*
 * Moshi model for a topic's feed posts, decoding a missing list as an empty mutable list.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopicFeedListBean(
    val list: MutableList<FeedDetailBean> = mutableListOf()
)
