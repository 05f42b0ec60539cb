/*
 * Bundles userId, labelId, count and score, all optional, so callers pass only the ones they need.
 */
package com.zenmerex.vchat.base.data

data class GetLabelFeedListParams(
    val userId: String = "",
    val labelId: String = "",
    val count: Int = 0,
    val score: String = ""
)
