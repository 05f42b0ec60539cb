/*
 * Wraps a single user id that callers must pass, since it has no default.
 */
package com.zenmerex.vchat.base.data

data class UnfollowUserParams(
    val userId: String
)
