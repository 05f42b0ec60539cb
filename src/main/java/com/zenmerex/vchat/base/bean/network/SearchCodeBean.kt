/*
 * Moshi record carrying only the "code" string, which is empty when absent.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCodeBean(
    @Json(name = "code")
    val code: String = ""
)
