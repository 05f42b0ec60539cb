/*
 * Progress report for one upload task, serialized by Moshi under the taskID and progress keys.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadProgress(
  @Json(name = "taskID")
  val taskId: String = "",
  @Json(name = "progress")
  val progress: Float = 0f
)
