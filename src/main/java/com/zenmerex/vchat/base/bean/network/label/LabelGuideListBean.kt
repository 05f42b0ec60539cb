/*
 * Moshi reads the JSON "list" array into guide entries, and the list is empty when the key is
 * absent.
 */
package com.zenmerex.vchat.base.bean.network.label

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LabelGuideListBean(
    @Json(name = "list")val list: List<LabelGuideBean> = arrayListOf()
)
