/*
 * Suspend contract for profile, moment and feed calls. Each use case in this package that holds it
 * passes its input to exactly one method and returns the reply as it comes back. Replies come in
 * three forms: typed beans for data, EmptyData for plain acknowledgements, and a raw String for
 * deletes, exposure records and the Int-status switches.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.CommonFriendBean
import com.zenmerex.vchat.base.bean.network.EmojiListBean
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.LikeContentBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.bean.network.FeedNoticeListBean
import com.zenmerex.vchat.base.bean.network.FeedPrivacyBean
import com.zenmerex.vchat.base.bean.network.FeedStatusBean
import com.zenmerex.vchat.base.bean.network.MomentMoodListBean
import com.zenmerex.vchat.base.bean.network.SecrecySettingBean
import com.zenmerex.vchat.base.bean.network.UserFeedBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedPublishResultBean

interface IProfileRepository {

    /**
     * Publishes from a PublishMomentParam; the optional location and mood arrive as nulls inside
     * that param.
     */
    suspend fun publishMoment(param: PublishMomentParam): FeedPublishResultBean

    /**
     * Takes no paging input, unlike the moment list calls below, which take a FeedListParam.
     */
    suspend fun getMomentGuideList(): FeedListBean

    /**
     * * 获取qz列表
     * */
    suspend fun getMomentList(param: FeedListParam): FeedListBean

    /**
     * Uses the same FeedListParam paging input and FeedListBean reply as getMomentList.
     */
    suspend fun getMomentMoreList(param: FeedListParam): FeedListBean

    suspend fun getMomentReadList(param: FeedListParam): FeedListBean

    /**
     * * 点赞qz
     * */
    suspend fun likeMoment(feedId: String): EmptyData

    /**
     * Mirrors likeMoment with the same feed id, returning EmptyData.
     */
    suspend fun unlikeMoment(feedId: String): EmptyData

    /*
    * 记录qz曝光
    * */
    suspend fun momentExposure(feedId: String): String

    /**
     * The Pair carries two Doubles, and this signature does not fix which of the two is which
     * coordinate.
     */
    suspend fun updateUserLocation(location: Pair<Double, Double>): EmptyData
    suspend fun getSessionFeed(): FeedDetailBean
    suspend fun feedDetail(feedId: String): FeedDetailBean
    suspend fun userFeedList(param: UserFeedParam): UserFeedBean
    suspend fun feedNoticeStatus(): FeedStatusBean
    /**
     * Returns the raw response string, like the other single-action calls below.
     */
    suspend fun deleteFeed(feedId: String): String
    suspend fun getFeedList(param: FeedListParam): FeedListBean
    /**
     * Liking and cancelling both take a LikeFeedParam, but only liking returns content as a
     * LikeContentBean; cancelling returns EmptyData.
     */
    suspend fun likeFeed(param: LikeFeedParam): LikeContentBean
    suspend fun cancelLikeFeed(param: LikeFeedParam): EmptyData
    /**
     * The emoji list reuses FeedListParam for paging.
     */
    suspend fun getEmojiList(param: FeedListParam): EmojiListBean
    suspend fun getFriendsInfo(userId: String): String
    suspend fun getNoticeList(param: FeedListParam): FeedNoticeListBean
    suspend fun getMoodList(): MomentMoodListBean
    suspend fun changeMomentPrivacy(privacy: FeedPrivacyBean): EmptyData
    /**
     * The switches below each take an Int status and return the raw response string; use cases forward
     * the value unchanged.
     */
    suspend fun openRecommendMe(status: Int): String
    suspend fun openPhoneSearch(status: Int): String
    suspend fun openContactRecommend(status: Int): String
    suspend fun hideMessageDetail(status: Int): String
    /**
     * Backs BlacklistUserCase and takes no arguments.
     */
    suspend fun blacklist(): UserListBean
    /**
     * These three back FeedMatchChangeUseCase, FeedCommentChangeUseCase and FeedLikeChangeUseCase,
     * respectively.
     */
    suspend fun feedMatchSwitch(status: Int): String
    suspend fun feedCommentSwitch(status: Int): String
    suspend fun feedLikeSwitch(status: Int): String
    suspend fun openContactBefriend(status: Int): String
    suspend fun openPrivacyAccount(status: Int): String
    suspend fun openPrivacyStrangerChat(status: Int): String
    /**
     * Takes a remote user id rather than an Int status, yet it returns a raw String like the
     * switches above.
     */
    suspend fun openTempChat(remoteId: String): String
    suspend fun getSecrecySettingList(): SecrecySettingBean
    /**
     * Keyed by remoteId like openTempChat, but returns a typed CommonFriendBean.
     */
    suspend fun commonFriendList(remoteId: String): CommonFriendBean

}
