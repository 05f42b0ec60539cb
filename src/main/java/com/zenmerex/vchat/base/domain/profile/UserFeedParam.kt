/*
 * Bundles score, count and userId, defaulting to empty strings and zero.
 */
package com.zenmerex.vchat.base.domain.profile

data class UserFeedParam(
    val score: String = "",
    val count: Int = 0,
    val userId: String = "",
)
