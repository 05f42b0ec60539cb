/*
 * Holds a user together with common points and labels read from JSON, and the Kotlin names differ
 * from the JSON keys given in @Json.
 */
package com.zenmerex.vchat.base.bean.network.user

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent lists default to empty, but the generated adapter rejects an explicit JSON null for them.
 */
@JsonClass(generateAdapter = true)
data class PeopleCommonBean(
    @Json(name = "user_info") val user: UserInfoBean? = null,
    @Json(name = "common_point") val commons: List<String> = arrayListOf(),
    @Json(name = "user_labels") val labels: List<LabelDetailBean> = arrayListOf()
)
