/*
 * Reply listing the picked files for a web request. Every field has a default, so an empty
 * instance is still valid.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickerResult(
  @Json(name = "requestID")
  val requestId: String = "",
  @Json(name = "error")
  val status: Status? = Status(),
  @Json(name = "files")
  val files: List<PickerFile> = listOf()
)
