/*
 * Moshi model mapping the JSON session field to webSession, empty when absent.
 */
package com.zenmerex.vchat.base.bean.network.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WebSessionBean(
    @Json(name = "session") val webSession: String = ""
)
