/*
 * Wraps a server reply around a typed data payload; fields missing from the JSON fall back to ec
 * -1, a placeholder em, null data and empty verification strings.
 */
package com.zenmerex.vchat.base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WResponse<T>(
    val ec: Int = -1,
    val em: String = "WResponse==UnKnown",
    val data: T? = null,
    val ecmd: ErrorCommand? = null,
    @Json(name = "gee_verify")
    val geeVerify: String = "",
    @Json(name = "gee_token")
    val geeToken: String = ""
)
