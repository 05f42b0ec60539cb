/*
 * Moshi's generated adapter reads the JSON "list" array into label entries, and the list is empty
 * when the key is absent.
 */
package com.zenmerex.vchat.base.bean.network.label

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelBeanList(
    @Json(name = "list")val labelList: List<LabelDetailBean> = arrayListOf()
)
