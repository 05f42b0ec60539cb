package com.zenmerex.vchat.base.bean.network.notify

import i.l.a.g_2 as Json
import i.l.a.i_2 as JsonClass

/**
 * All fields default to false or zero; num and totalFansCount are separate Long counts.
 */
@JsonClass(generateAdapter = true)
data class FansState(
    @Json(name = "status")
    val status: Boolean = false,
    @Json(name = "num")
    val num: Long = 0,
    @Json(name = "total_fans_count")
    val totalFansCount: Long = 0L
)
