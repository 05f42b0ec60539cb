package com.zenmerex.vchat.base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.UUID

/**
 *      截屏上报bean
 */

@JsonClass(generateAdapter = true)
data class ReportScreenShotBean(
    @Json(name = "session") val session: SessionType,
    @Json(name = "id") val id: String = UUID.randomUUID().toString(),
    @Json(name = "time") val time: Long = System.currentTimeMillis(),
    @Json(name = "type") val type: String = "shot"
)
