/*
 * Wraps a single feed id, which defaults to an empty string.
 */
package com.zenmerex.vchat.base.data

data class CreateVoteParams(
    val feedId: String = ""
)
