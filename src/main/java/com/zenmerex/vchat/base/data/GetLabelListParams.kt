/*
 * Wraps one optional userId, so the class can be built with no arguments.
 */
package com.zenmerex.vchat.base.data

data class GetLabelListParams(
    val userId: String = ""
)
