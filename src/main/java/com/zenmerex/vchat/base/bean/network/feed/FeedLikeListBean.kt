package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.PageListBean

import i.l.a.i_2

/**
 * Paged list of likes; the list starts empty when absent.
 */
@i_2(generateAdapter = true)
data class FeedLikeListBean(
    val list: MutableList<FeedLikeBean> = mutableListOf()
) : PageListBean()
