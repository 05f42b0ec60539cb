/*
 * Describes one card in a card list. The companion holds the type values USER, GUIDE and
 * ADVERTISEMENT, which sit beside the nullable user, guide and ad payloads.
 */
package com.zenmerex.vchat.base.bean.network.like

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.feed.SquareAdBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so the generated Moshi adapter fills absent keys with an empty
 * string, zero, an empty list or null.
 */
@JsonClass(generateAdapter = true)
data class CardBean(
        @Json(name = "type")
        val type: String = "",
        @Json(name = "user")
        val user: UserInfoBean? = null,
        @Json(name = "distance")
        val distance: String = "",
        @Json(name = "last_active_time")
        val lastActiveTime: Long = 0,
        @Json(name = "feeds")
        val feeds: List<CardFeed> = mutableListOf(),
        @Json(name = "like_count")
        val likeCount: Int = 0,
        @Json(name = "labels")
        val labels: List<LabelDetailBean> = mutableListOf(),
        @Json(name = "guide")
        val guide: CardGuide? = null,
        @Json(name = "ad")
        val ad: SquareAdBean? = null
) {
    /**
     * type is a plain String, so values outside these three still parse.
     */
    companion object {
        const val USER = "USER"
        const val GUIDE = "GUIDE"
        const val ADVERTISEMENT = "ADVERTISEMENT"
    }
}
