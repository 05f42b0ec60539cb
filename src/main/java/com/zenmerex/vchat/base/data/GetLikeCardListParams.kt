/*
 * Requires a score, while count falls back to 20 when not given.
 */
package com.zenmerex.vchat.base.data

data class GetLikeCardListParams(
    val count: Int = 20,
    val score: String
)
