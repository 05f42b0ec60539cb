/*
 * Wraps one id string defaulting to empty, the same shape as DeleteFeedMatchParams.
 */
package com.zenmerex.vchat.base.data

data class ExposureFeedMatchParams(
    val id: String = ""
)
