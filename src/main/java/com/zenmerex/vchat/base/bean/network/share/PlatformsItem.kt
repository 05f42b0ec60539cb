/*
 * Holds one share target read by Moshi from snake_case JSON keys, each property defaulting to an
 * empty string.
 */
package com.zenmerex.vchat.base.bean.network.share

import com.squareup.moshi.Json

data class PlatformsItem(
    @Json(name = "link_desc") val linkDesc: String="",
    @Json(name = "thumbnail") val thumbnail: String="",
    @Json(name = "share_way") val shareWay: String="",
    @Json(name = "icon") val icon: String="",
    @Json(name = "name") val name: String="",
    @Json(name = "link_url") val linkUrl: String="",
    @Json(name = "link_title") val linkTitle: String="",
    @Json(name = "id") val id: String="",
    @Json(name = "pic") val sharePic: String=""
)
