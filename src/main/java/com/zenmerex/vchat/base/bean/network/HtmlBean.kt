/*
 * Moshi-parsed holder of four text fields read from snake_case JSON keys; each becomes an empty
 * string when its key is absent.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HtmlBean(
    @Json(name = "unregister")
    val unregister: String = "",
    @Json(name = "report")
    val report: String = "",
    @Json(name = "user_agreement")
    val userAgreement: String = "",
    @Json(name = "privacy_agreement")
    val privacyAgreement: String = ""
)
