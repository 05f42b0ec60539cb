/*
 * Paging input for the moment, feed, emoji and notice list calls.
 */
package com.zenmerex.vchat.base.domain.profile

data class FeedListParam(
    val index: Int = 0,
    val count: Int = 0,
    val lv: String = ""
)
