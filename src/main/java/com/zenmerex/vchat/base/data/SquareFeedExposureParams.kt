/*
 * Wraps a list of feed ids, which is empty when none is passed.
 */
package com.zenmerex.vchat.base.data

data class SquareFeedExposureParams(
    val feedIds:List<String> = arrayListOf()
)
