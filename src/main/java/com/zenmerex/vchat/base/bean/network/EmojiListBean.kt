/*
 * One page of emojis from JSON, with paging counters next to the list. Absent keys default to zero
 * or an empty list.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmojiListBean(
    val index: Int = 0,
    val count: Int = 0,
    val remain: Int = 0,
    val len: Int = 0,
    val total: Int = 0,
    val list: List<EmojiBean> = mutableListOf()
)
