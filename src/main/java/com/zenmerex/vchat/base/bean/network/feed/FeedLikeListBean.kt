package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.PageListBean

import com.squareup.moshi.JsonClass

/**
 * Paged list of likes; the list starts empty when absent.
 */
@JsonClass(generateAdapter = true)
data class FeedLikeListBean(
    val list: MutableList<FeedLikeBean> = mutableListOf()
) : PageListBean()
