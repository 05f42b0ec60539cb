/*
 * Describes one picked file in the JSON sent back to the page. pickFile sets only url, type and
 * thumbnail, so the other fields always carry these defaults.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickerFile(
    @Json(name = "url") val url: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "thumbnail") val thumbnail: String = "",
    @Json(name = "sizeDescription") val sizeDescription: String = "",
    @Json(name = "thumbnailHeight") val thumbnailHeight: Int = 200,
    @Json(name = "thumbnailWidth") val thumbnailWidth: Int = 200,
    @Json(name = "size") val size: Int = 4 * 1000 * 1000,
)
