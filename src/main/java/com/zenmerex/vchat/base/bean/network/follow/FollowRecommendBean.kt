package com.zenmerex.vchat.base.bean.network.follow

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean

import i.l.a.g_2
import i.l.a.i_2

/**
 * Missing counts default to zero, a missing user to null and missing feeds to an empty list, so
 * callers must null-check user.
 */
@i_2(generateAdapter = true)
data class FollowRecommendBean(

	@g_2(name = "feed_count")
	val feedCount: Long = 0L,

	@g_2(name = "total_thumb_up_count")
	val totalFeedBeLike: Long = 0L,

	@g_2(name = "user")
	val user: UserInfoBean? = null,

	@g_2(name = "feeds")
	val feeds: List<FeedDetailBean> = arrayListOf()
)
