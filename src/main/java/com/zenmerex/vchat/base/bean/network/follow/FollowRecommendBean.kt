/*
 * Pairs one recommended user with their feed count, total thumb-up count and feed list, read from
 * snake_case JSON keys.
 */
package com.zenmerex.vchat.base.bean.network.follow

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys fall back to zero counts, a null user and an empty feed list.
 */
@JsonClass(generateAdapter = true)
data class FollowRecommendBean(

	@Json(name = "feed_count")
	val feedCount: Long = 0L,

	@Json(name = "total_thumb_up_count")
	val totalFeedBeLike: Long = 0L,

	@Json(name = "user")
	val user: UserInfoBean? = null,

	@Json(name = "feeds")
	val feeds: List<FeedDetailBean> = arrayListOf()
)
