/*
 * Wraps one user id, which has no default and must be given.
 */
package com.zenmerex.vchat.base.data

data class DislikeCardParams(
    val userId: String,
)
