/*
 * Carries a required count, a score defaulting to null and an isSkipOwner Int defaulting to 0.
 */
package com.zenmerex.vchat.base.data

data class FollowFeedListParams(
    val count: Int,
    val score: String? = null,
    val isSkipOwner: Int = 0
)
