/*
 * Comment page that adds a list of CommentBean to the fields inherited from PageListBean.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCommentListBean(
    val list: List<CommentBean> = mutableListOf()
) : PageListBean()
