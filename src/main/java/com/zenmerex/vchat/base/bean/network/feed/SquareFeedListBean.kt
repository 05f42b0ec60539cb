/*
 * Moshi model for a page of square items; isLocal is mutable and defaults to false when the JSON
 * omits it.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.network.RecommendPageListBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SquareFeedListBean(
    val list: MutableList<SquareBean> = mutableListOf(),
    var isLocal: Boolean = false
) : RecommendPageListBean()
