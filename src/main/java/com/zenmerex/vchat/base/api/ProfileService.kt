package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.bean.network.FeedNoticeListBean
import com.zenmerex.vchat.base.bean.network.FeedStatusBean
import com.zenmerex.vchat.base.bean.network.MomentMoodListBean
import com.zenmerex.vchat.base.bean.network.UserFeedBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedPublishResultBean

import n.a0.b
import n.a0.d
import n.a0.m_2

interface ProfileService {

    @m_2("/v1/relation/block/lists")
    suspend fun blacklist(): WResponse<UserListBean>

    /**
     * Returns the raw string, so the caller parses the result itself.
     */
    @d
    @m_2("/v1/user/feed/del")
    suspend fun deleteFeed(@b("feed_id") feedId: String): String

    @d
    @m_2("/v2/user/feed/chmod")
    suspend fun changeMomentPrivacy(
        @b("feed_id") feedId: String,
        @b("status") status: Int,
    ): WResponse<EmptyData>

    /**
     * lat and lng may be null when the location is unknown.
     */
    @d
    @m_2("/v4/user/feed/create")
    suspend fun publishMoment(
        @b("title") title: String,
        @b("guids") guids: String,
        @b("poi") poi: String,
        @b("lat") lat: Double?,
        @b("lng") lng: Double?,
        @b("label_id") labelId: String,
        @b("mood") mood: String,
        @b("status") status: Int,
    ): WResponse<FeedPublishResultBean>

    @d
    @m_2("/v1/user/index/profiles")
    suspend fun getFriendsInfo(
        @b("user_ids") userIds: String
    ): String

    @d
    @m_2("/v1/user/index/updateLocation")
    suspend fun updateUserLocation(
        @b("lat") lat: Double?,
        @b("lng") lng: Double?,
    ): WResponse<EmptyData>

    /**
     * Each switch endpoint below takes an Int flag and returns the raw response string.
     */
    @d
    @m_2("/v1/setting/privacy/openphone")
    suspend fun openPhoneSearch(@b("switch") switch: Int): String

    @d
    @m_2("/v1/setting/privacy/opencontact")
    suspend fun openContactRecommend(@b("switch") switch: Int): String

    @d
    @m_2("/v1/setting/privacy/openRecommendMe")
    suspend fun openRecommendMe(@b("switch") switch: Int): String

    @d
    @m_2("/v1/setting/message/feedmatch")
    suspend fun feedMatchSwitch(@b("switch") switch: Int): String

    @d
    @m_2("/v1/setting/message/comment")
    suspend fun feedCommentSwitch(@b("switch") switch: Int): String

    @d
    @m_2("/v1/setting/message/like")
    suspend fun feedLikeSwitch(@b("switch") switch: Int): String

    @d
    @m_2("/v1/setting/message/messagedetail")
    suspend fun hideMessageDetail(@b("switch") switch: Int): String

    @d
    @m_2("/v1/user/feed/detail")
    suspend fun feedDetail(@b("feed_id") feedId: String): WResponse<FeedDetailBean>

    @m_2("/v2/user/feed/msgStatus")
    suspend fun feedNoticeStatus(): WResponse<FeedStatusBean>

    /**
     * The three discovery lists share the same index, count and lv paging parameters.
     */
    @d
    @m_2("/v2/user/feed/discoveryList")
    suspend fun getMomentList(
        @b("index") index: Int,
        @b("count") count: Int,
        @b("lv") lv: String,
    ): WResponse<FeedListBean>

    @d
    @m_2("/v2/user/feed/discoveryListMore")
    suspend fun getMomentMoreList(
        @b("index") index: Int,
        @b("count") count: Int,
        @b("lv") lv: String,
    ): WResponse<FeedListBean>

    @d
    @m_2("/v2/user/feed/discoveryListRead")
    suspend fun getMomentReadList(
        @b("index") index: Int,
        @b("count") count: Int,
        @b("lv") lv: String,
    ): WResponse<FeedListBean>

    /**
     * feedIds is one string, so several ids must be joined by the caller.
     */
    @d
    @m_2("/v2/user/feed/exposure")
    suspend fun momentExposure(@b("feed_ids") feedIds: String): String

    @m_2("/v2/user/feed/sessionFeed")
    suspend fun getSessionFeed(): WResponse<FeedDetailBean>

    @m_2("/v2/user/feed/guideList")
    suspend fun getMomentGuideList(): WResponse<FeedListBean>

    @m_2("/v1/app/config/mood")
    suspend fun getMomentMoodList(): WResponse<MomentMoodListBean>

    @d
    @m_2("/v2/user/feed/msgList")
    suspend fun getNoticeList(
        @b("index") index: Int,
        @b("count") count: Int,
    ): WResponse<FeedNoticeListBean>

    @d
    @m_2("/v2/user/feed/like")
    suspend fun likeMoment(@b("feed_id") feedId: String): WResponse<EmptyData>

    @d
    @m_2("/v2/user/feed/cancelLike")
    suspend fun unlikeMoment(@b("feed_id") feedId: String): WResponse<EmptyData>

    /**
     * Pages by score rather than index, using the SCORE key constant.
     */
    @d
    @m_2("/v2/user/feed/user")
    suspend fun userFeedList(
        @b(SCORE) score: String,
        @b("count") count: Int,
        @b("user_id") userId: String,
    ): WResponse<UserFeedBean>

    /**
     * Field names shared with callers building paging parameters.
     */
    companion object {
        const val COUNT = "count"
        const val SCORE = "score"
        const val INDEX = "index"
    }

}
