/*
 * Moshi message with a text and a list of feeds, both empty by default.
 */
package com.zenmerex.vchat.base.im

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyRecommendMsg(
    val text: String = "",
    val feeds: List<FeedDetailBean> = mutableListOf(),
)
