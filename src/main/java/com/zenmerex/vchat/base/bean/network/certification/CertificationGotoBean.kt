/*
 * Holds a target read from the JSON key goto, renamed action, plus a title; both default to empty.
 */
package com.zenmerex.vchat.base.bean.network.certification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CertificationGotoBean(
    @Json(name = "goto") val action: String = "",
    @Json(name = "title") val title: String = ""
)
