/*
 * Fan counters mapped from snake_case JSON by Moshi, where absent keys fall back to false or zero.
 */
package com.zenmerex.vchat.base.bean.network.notify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FansState(
    @Json(name = "status")
    val status: Boolean = false,
    @Json(name = "num")
    val num: Long = 0,
    @Json(name = "total_fans_count")
    val totalFansCount: Long = 0L
)
