/*
 * Moshi model for a page of like-or-comment entries; a missing list decodes as an empty mutable
 * list.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.PageListBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeOrCommentFeedListBean(
    val list: MutableList<LikeOrCommentFeedBean> = mutableListOf()
) : PageListBean()
