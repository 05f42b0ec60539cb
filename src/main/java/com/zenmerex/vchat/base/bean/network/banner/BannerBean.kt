/*
 * Moshi-mapped banner entry: JSON keys goto and stick_count land in action and forceCount, and any
 * key missing from the payload falls back to an empty string or zero.
 */
package com.zenmerex.vchat.base.bean.network.banner

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi codegen build the adapter at compile time instead of using
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class BannerBean(
    @Json(name = "id") val id: String = "",
    @Json(name = "cover") val cover: String = "",
    @Json(name = "title") val title: String = "",
    @Json(name = "goto") val action: String = "",
    @Json(name = "interval") val interval: Int = 0,
    @Json(name = "source") val source: String = "",
    @Json(name = "stick_count") val forceCount: Int = 0,
    @Json(name = "type") val type: String = ""
) {
    companion object {
        const val WEB_BANNER = "web_banner"
    }
}
