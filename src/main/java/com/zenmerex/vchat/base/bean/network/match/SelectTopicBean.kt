package com.zenmerex.vchat.base.bean.network.match

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * 话题
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class SelectTopicBean(
    @Json(name = "description") val description: List<String> = emptyList(),
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "topic_type") val topicType: String = ""
) : Parcelable
