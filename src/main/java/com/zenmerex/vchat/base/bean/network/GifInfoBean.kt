/*
 * Describes one GIF item decoded by Moshi, mapping group_id and thumbnail_url to camelCase fields.
 * Any missing key falls back to an empty string or zero.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class  GifInfoBean(
    var id: String = "",
    @Json(name="group_id")
    var groupId: String = "",
    var name: String = "",
    var url: String = "",
    @Json(name="thumbnail_url")
    var thumbnailUrl: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var rangeIndex: Long = 0,
    var status: Int  = 0
)
