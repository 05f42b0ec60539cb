/*
 * Moshi-parsed record of a numeric type, text and URL, each defaulting to zero or empty.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestInfoBean(
    val type: Int = 0,
    val text: String = "",
    val url: String = ""
)
