/*
 * Pairs a line of text with a feed; both default to empty.
 */
package com.zenmerex.vchat.base.im

import com.zenmerex.vchat.base.bean.network.FeedDetailBean

data class IMMatchItem(
    val text: String = "",
    val feed: FeedDetailBean = FeedDetailBean()
)
