/*
 * Pairs a gifId with an index, both optional and defaulted when omitted.
 */
package com.zenmerex.vchat.base.data

data class GifOrderParams(
    val gifId: String = "",
    val index: Int = 0
)
