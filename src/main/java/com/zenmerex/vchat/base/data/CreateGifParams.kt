/*
 * Holds a guid, width, height and name, all defaulting to empty or zero.
 */
package com.zenmerex.vchat.base.data

data class CreateGifParams(
    val guid: String = "",
    val width: Int = 0,
    val height: Int = 0,
    val name: String = "",
)
