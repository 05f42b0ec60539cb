/*
 * Wraps one id string, which defaults to empty when none is given.
 */
package com.zenmerex.vchat.base.data

data class DeleteFeedMatchParams(
    val id: String = ""
)
