/*
 * Holds a user id, index and count; none has a default, so all three must be given.
 */
package com.zenmerex.vchat.base.data

data class FansListParams(
    val userId: String,
    val index: Int,
    val count: Int
)
