/*
 * Request a web page sends to open a picker, decoded by Moshi from its JSON keys. Tip and title
 * may be null, and requiresSquareImage becomes false when it is missing.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickerParameters(
  @Json(name = "requestID") val requestId: String,
  @Json(name = "numberOfFiles") val selectMaxCount: Int,
  @Json(name = "maximumPixelSize") val maximumPixelSize: Int,
  @Json(name = "fileTypes") val fileTypes: Array<String>,
  @Json(name = "tip") val tip: String?,
  @Json(name = "title") val title: String?,
  @Json(name = "requiresSquareImage") val croppedSquare: Boolean = false
)
