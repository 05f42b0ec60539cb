/*
 * Result of an audio upload: its guid plus the URL from audio_url.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioUploadResult(val guid: String, @Json(name = "audio_url") val audioUrl: String)
