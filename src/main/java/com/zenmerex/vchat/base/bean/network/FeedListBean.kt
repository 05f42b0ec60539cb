/*
 * A page of feed details with a title, lv and a remaining count taken from remain_count, parsed by
 * Moshi on top of PageListBean.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedListBean(
    val list: MutableList<FeedDetailBean> = mutableListOf(),
    val title: String = "",
    val lv: String = "",
    @Json(name = "remain_count") val remainCount: Int = 0
) : PageListBean()
