/*
 * Wraps a page of cards as a RecommendPageListBean; a missing list parses as empty.
 */
package com.zenmerex.vchat.base.bean.network.like

import com.zenmerex.vchat.base.bean.network.RecommendPageListBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardListBean(val list: List<CardBean> = mutableListOf()) : RecommendPageListBean()
