/*
 * Wraps a mutable list of LikeCardBean under RecommendPageListBean, read from the JSON key "list".
 */
package com.zenmerex.vchat.base.bean.network.like

import com.zenmerex.vchat.base.bean.network.RecommendPageListBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikeCardListBean(val list: MutableList<LikeCardBean> = ArrayList()) :
    RecommendPageListBean()
