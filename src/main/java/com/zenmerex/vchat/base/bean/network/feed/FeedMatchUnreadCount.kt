/*
 * Moshi-decoded holder for a single count, zero when the key is absent.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedMatchUnreadCount(
    val count : Int = 0
)
