package com.zenmerex.vchat.base.data

/**
 * 滑动卡片 参数
 */
data class CardListParams(
    val score: String,
    val gender: Int,
    val lat: String? = null,
    val lng: String? = null,
)
