/*
 * Moshi-parsed wrapper holding one access token, read from the accessToken key.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IMRegisterTokenBean(
    var accessToken: String = ""
)
