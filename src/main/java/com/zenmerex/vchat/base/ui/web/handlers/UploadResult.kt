/*
 * Moshi-generated JSON model of an upload task result, mapping the keys taskID, error and response
 * to taskId, status and response, with defaults for missing keys.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadResult(
    @Json(name = "taskID")
    val taskId: String = "",

    @Json(name = "error")
    val status: Status = Status(),

    @Json(name = "response")
    val response: ImgUploadResult? = null
)
