package com.zenmerex.vchat.base.bean.network.share

import i.l.a.g_2

/**
 * Every field defaults to an empty string, so a platform entry missing any key still builds; the
 * wire key "pic" maps to sharePic, unlike the other names.
 */
data class PlatformsItem(
    @g_2(name = "link_desc") val linkDesc: String="",
    @g_2(name = "thumbnail") val thumbnail: String="",
    @g_2(name = "share_way") val shareWay: String="",
    @g_2(name = "icon") val icon: String="",
    @g_2(name = "name") val name: String="",
    @g_2(name = "link_url") val linkUrl: String="",
    @g_2(name = "link_title") val linkTitle: String="",
    @g_2(name = "id") val id: String="",
    @g_2(name = "pic") val sharePic: String=""
)
