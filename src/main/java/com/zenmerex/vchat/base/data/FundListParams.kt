/*
 * Holds an index and count that both default to 0 when omitted.
 */
package com.zenmerex.vchat.base.data

data class FundListParams(
    val index: Int = 0,
    val count: Int = 0
)
