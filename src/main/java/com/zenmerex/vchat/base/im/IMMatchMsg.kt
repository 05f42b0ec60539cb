/*
 * Moshi maps feed_a and feed_b to two IMMatchItem sides plus text; missing keys use the empty
 * defaults.
 */
package com.zenmerex.vchat.base.im

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IMMatchMsg(
    @Json(name = "feed_a")
    val feedA: IMMatchItem = IMMatchItem(),
    @Json(name = "feed_b")
    val feedB: IMMatchItem = IMMatchItem(),
    val text: String = "",
)
