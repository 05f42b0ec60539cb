/*
 * Groups a user's labels into three lists, read from the JSON keys NONE, IN_PROGRESS and FINISH.
 */
package com.zenmerex.vchat.base.bean.network.label

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any key absent from the JSON leaves that list empty.
 */
@JsonClass(generateAdapter = true)
data class UserProfileLabelBean(
    @Json(name = "NONE")
    val noneList: List<LabelDetailBean> = mutableListOf(),

    @Json(name = "IN_PROGRESS")
    val progressList: List<LabelDetailBean> = mutableListOf(),

    @Json(name = "FINISH")
    val finishList: List<LabelDetailBean> = mutableListOf()
)
