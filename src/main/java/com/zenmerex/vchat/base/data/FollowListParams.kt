/*
 * Groups a userId with an index and count, all required at construction.
 */
package com.zenmerex.vchat.base.data

data class FollowListParams(
    val userId: String,
    val index: Int,
    val count: Int
)
