/*
 * Moshi-parsed wrapper holding one url string, empty when the key is missing.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationMapBean(
    var url: String = ""
)
