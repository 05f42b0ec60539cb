/*
 * Moshi-parsed record of a video's guid, URLs, size, length and offset; missing keys keep their
 * defaults, so type falls back to "video".
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoUploadResult(
    val guid: String = "",
    val url: String = "",
    @Json(name = "video_url") val videoUrl: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val type: String = "video",
    val length: Long = 0,
    val offset: Long = 0
)
