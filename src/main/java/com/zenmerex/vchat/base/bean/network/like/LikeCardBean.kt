/*
 * Pairs a user with a timestamp and an optional id.
 */
package com.zenmerex.vchat.base.bean.network.like

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * user has no default, so JSON without it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class LikeCardBean(
        @Json(name = "user")
        val user: UserInfoBean,
        @Json(name = "time")
        val timeStamp: Long = 0L,
        @Json(name = "id")
        val id: String? = null
)
