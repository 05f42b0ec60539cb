package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.PageListBean

import i.l.a.i_2

/**
 * Adds the item list to the paging fields inherited from PageListBean; empty list by default.
 */
@i_2(generateAdapter = true)
data class FeedCommentListBean(
    val list: MutableList<CommentBean> = mutableListOf()
) : PageListBean()
