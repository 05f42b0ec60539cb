/*
 * Wraps a single required userId in a data class with generated equality.
 */
package com.zenmerex.vchat.base.data

data class FollowUserParams(
    val userId: String
)
