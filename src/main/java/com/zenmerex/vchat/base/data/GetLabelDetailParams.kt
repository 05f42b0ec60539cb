/*
 * Pairs a userId and a labelId, each optional with a default value.
 */
package com.zenmerex.vchat.base.data

data class GetLabelDetailParams(
    val userId: String = "",
    val labelId: String = ""
)
