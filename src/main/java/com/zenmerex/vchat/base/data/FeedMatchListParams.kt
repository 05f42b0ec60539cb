/*
 * Wraps a score carried as a String rather than a number, defaulting to empty.
 */
package com.zenmerex.vchat.base.data

data class FeedMatchListParams(
    val score: String = ""
)
