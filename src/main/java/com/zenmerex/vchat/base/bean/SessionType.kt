/*
 * Holds a session id and type, mapped to JSON by Moshi.
 */
package com.zenmerex.vchat.base.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionType(
    @Json(name = "id")
    val id: String = "",
    @Json(name = "type")
    val type: String = ""
)
