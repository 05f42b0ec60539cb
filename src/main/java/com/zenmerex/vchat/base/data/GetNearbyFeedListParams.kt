package com.zenmerex.vchat.base.data

/**
 * Coordinates are held as strings, so callers must format the latitude and longitude themselves.
 */
data class GetNearbyFeedListParams(
    val count: Int, // 获取条数
    val score: String, // 分页参数
    val lat: String, // 纬度
    val lng: String // 经度
)
