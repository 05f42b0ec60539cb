package com.zenmerex.vchat.base.bean.network.feed

import i.l.a.g_2
import i.l.a.i_2

/**
 * Identifies which user's feed was deleted; both ids default to empty strings.
 */
@i_2(generateAdapter = true)
data class FeedDeleteNotify(
    @g_2(name = "user_id")
    val userId: String = "",
    @g_2(name = "feed_id")
    val feedId: String = ""
)
