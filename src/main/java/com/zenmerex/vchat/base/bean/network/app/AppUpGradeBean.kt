/*
 * Moshi model of an upgrade answer: both codes default to 0, and url to null when absent.
 */
package com.zenmerex.vchat.base.bean.network.app

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppUpGradeBean(
    @Json(name = "version_code") val versionCode: Int = 0,
    @Json(name = "inner_code") val innerCode: Int = 0,
    val url: String? = null
)
