/*
 * Moshi-parsed Alipay entry with id, name and province, each empty when absent.
 */
package com.zenmerex.vchat.base.bean.network.account

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlipayInfo (
    @Json(name ="id") var id: String = "",
    @Json(name ="name") var name: String = "",
    @Json(name ="province") var province: String = ""
)
