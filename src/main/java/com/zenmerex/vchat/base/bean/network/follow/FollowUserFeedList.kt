/*
 * Carries one page of FeedDetailBean items, empty when the key is absent, and extends
 * RecommendPageListBean rather than PageListBean.
 */
package com.zenmerex.vchat.base.bean.network.follow

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.RecommendPageListBean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowUserFeedList(
	val list: List<FeedDetailBean> = arrayListOf()
):RecommendPageListBean()
