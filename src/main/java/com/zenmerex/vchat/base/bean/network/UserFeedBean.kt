/*
 * Moshi-parsed page of FeedDetailBean items plus a score string, extending PageListBean.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserFeedBean(
    val list: List<FeedDetailBean> = ArrayList(),
    val score: String = ""
) : PageListBean()
