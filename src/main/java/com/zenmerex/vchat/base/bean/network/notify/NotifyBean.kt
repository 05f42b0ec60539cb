/*
 * Groups the optional user_card and fans states; each stays null when its key is missing or null.
 */
package com.zenmerex.vchat.base.bean.network.notify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotifyBean(
        @Json(name = "user_card")
        val cardNotifyBean: CardLikeState? = null,
        @Json(name = "fans")
        val fansNotifyBean: FansState? = null
)
