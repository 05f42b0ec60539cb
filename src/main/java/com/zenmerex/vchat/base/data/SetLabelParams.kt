/*
 * Pairs a remote id with a label id, and both default to empty strings.
 */
package com.zenmerex.vchat.base.data

data class SetLabelParams(
    val remoteId: String = "",
    val labelId: String = ""
)
