package com.zenmerex.vchat.base.bean.network

import h.t.a.i_2 as JsonClass

/**
 * Paging fields come from PageListBean; only the comment list is declared here.
 */
@JsonClass(generateAdapter = true)
data class FeedCommentListBean(
    val list: List<CommentBean> = mutableListOf()
) : PageListBean()
