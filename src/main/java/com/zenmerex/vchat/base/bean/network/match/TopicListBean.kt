package com.zenmerex.vchat.base.bean.network.match

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * 话题列表
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TopicListBean(
    @Json(name = "list") val list: List<SelectTopicBean> = emptyList(),
    @Json(name = "update_time") val updateTime: Long = 0L
) : Parcelable
