/*
 * Moshi model of a JSON auth_info field, empty string when absent.
 */
package com.zenmerex.vchat.base.bean.network.alipay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlipayAuthInfo(
    @Json(name = "auth_info") val authInfo: String = ""
)
