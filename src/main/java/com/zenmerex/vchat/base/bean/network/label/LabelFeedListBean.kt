/*
 * Moshi parses a page of feed entries from the JSON "list" array, typed as a RecommendPageListBean
 * so it fits that page-list hierarchy.
 */
package com.zenmerex.vchat.base.bean.network.label

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.RecommendPageListBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelFeedListBean(
    @Json(name = "list")val list : List<FeedDetailBean> = arrayListOf()
):RecommendPageListBean()
