/*
 * Moshi's generated adapter reads id, user and content from JSON, and each property is nullable
 * with a null default, so absent keys stay null.
 */
package com.zenmerex.vchat.base.bean.network.star

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedContentBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StarContentBean(
    @Json(name="id") var id: String? = null,
    @Json(name="user") var user: UserInfoBean? = null,
    @Json(name="content") var content: FeedContentBean? = null
)
