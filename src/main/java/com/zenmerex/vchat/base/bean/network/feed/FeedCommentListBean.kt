/*
 * Carries a JSON list of comments, which is empty when the key is absent, alongside PageListBean's
 * own fields.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.PageListBean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedCommentListBean(
    val list: MutableList<CommentBean> = mutableListOf()
) : PageListBean()
