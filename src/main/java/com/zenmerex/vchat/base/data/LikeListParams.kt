/*
 * Pairs a feed ID with an index and a count, both defaulting to zero.
 */
package com.zenmerex.vchat.base.data

data class LikeListParams(val feedId: String, val index: Int = 0, val count: Int = 0)
