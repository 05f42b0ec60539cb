/*
 * Holds a feed id, index and count, defaulting to empty, zero and zero.
 */
package com.zenmerex.vchat.base.data

data class FeedCommentParams(
    val feedId: String = "",
    val index: Int = 0,
    val count: Int = 0,
)
