package com.zenmerex.vchat.base.bean.network.notify

import i.l.a.g_2 as Json
import i.l.a.i_2 as JsonClass

/**
 * Either part may be null, so callers must check cardNotifyBean and fansNotifyBean before use.
 */
@JsonClass(generateAdapter = true)
data class NotifyBean(
        @Json(name = "user_card")
        val cardNotifyBean: CardLikeState? = null,
        @Json(name = "fans")
        val fansNotifyBean: FansState? = null
)
