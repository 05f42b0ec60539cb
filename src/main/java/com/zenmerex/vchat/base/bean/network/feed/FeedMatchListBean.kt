/*
 * Moshi-decoded list of FeedMatchBean items with unread and read counts and a score string; every
 * field has a default, so missing JSON keys decode to empty or zero.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.PageListBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedMatchListBean(
    val list: List<FeedMatchBean> = arrayListOf(),
    @Json(name = "unread_count") val unreadCount : Int = 0,
    @Json(name = "read_count")  val readCount : Int = 0,
    @Json(name = "score")  var score : String ="",
) : PageListBean()
