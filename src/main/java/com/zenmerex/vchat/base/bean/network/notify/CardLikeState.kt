/*
 * Like counters decoded by Moshi from snake_case keys; every field has a default, so absent keys
 * yield false or zero instead of failing.
 */
package com.zenmerex.vchat.base.bean.network.notify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardLikeState(
    @Json(name = "status")
    val status: Boolean = false,
    @Json(name = "num")
    val num: Long = 0,
    @Json(name = "total_like_count")
    val totalLikeCount: Long = 0L,
    @Json(name = "total_be_liked_count")
    val totalBeLikedCount: Long = 0L,
)
