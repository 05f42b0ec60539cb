/*
 * Bundles a count, score and feed ids, which default to zero, an empty string and an empty list.
 */
package com.zenmerex.vchat.base.data

data class SquareFeedParams(
    val count:Int = 0,
    val score:String = "",
    val feedIds:List<String> = arrayListOf()
)
