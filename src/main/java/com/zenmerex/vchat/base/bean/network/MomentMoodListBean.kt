/*
 * One page of mood entries decoded by Moshi, with counters defaulting to 0 when absent.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentMoodListBean(
    val index: Int = 0, // 0
    val count: Int = 0, // 0
    val remain: Int = 0, // 0
    val len: Int = 0, // 0
    val total: Int = 0, // 0
    val list: MutableList<MoodBean> = mutableListOf(),
)
