/*
 * Implements IProfileRepository by forwarding each call to a lazily built Retrofit ProfileService,
 * and wraps every request in the inherited apiCall or apiCallString helper. Callers pass plain
 * values or small parameter objects. Each method unpacks them into the service's positional
 * arguments without validating or caching anything. Methods that return a typed bean go through
 * apiCall. The on/off switches, feed deletion, friend info, exposure and temp-chat calls go
 * through apiCallString and return a String. The only shared state is the service instance, which
 * is created on the first request.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.api.BaseRepository
import com.zenmerex.vchat.base.api.ProfileService
import com.zenmerex.vchat.base.api.WRetrofitClient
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

class ProfileRepository : BaseRepository(), IProfileRepository {

    /**
     * The service is built once, on first access from any method, against
     * WRetrofitClient.BASE_URL. The lazy delegate's default synchronized mode means concurrent
     * first calls share one instance.
     */
    private val service by lazy {
        WRetrofitClient.getService(ProfileService::class.java, WRetrofitClient.BASE_URL)
    }

    /** 获取拉黑列表 */

    override suspend fun blacklist(): UserListBean = apiCall {
        service.blacklist()
    }

    override suspend fun changeMomentPrivacy(param: FeedPrivacyBean): EmptyData = apiCall {
        // Only feedId and status are read from the bean, and they are sent as two separate
        // arguments.
        service.changeMomentPrivacy(param.feedId, param.status)
    }

    override suspend fun deleteFeed(feedId: String): String = apiCallString {
        service.deleteFeed(feedId)
    }

    override suspend fun feedCommentSwitch(switch: Int): String = apiCallString {
        // The switch value goes to the server unchanged, with no range check here, so callers
        // decide which integers mean on and off; the other switch methods below behave the same
        // way.
        service.feedCommentSwitch(switch)
    }

    override suspend fun feedDetail(feedId: String): FeedDetailBean = apiCall {
        service.feedDetail(feedId)
    }

    override suspend fun feedLikeSwitch(switch: Int): String = apiCallString {
        service.feedLikeSwitch(switch)
    }

    override suspend fun feedMatchSwitch(switch: Int): String = apiCallString {
        service.feedMatchSwitch(switch)
    }

    override suspend fun feedNoticeStatus(): FeedStatusBean = apiCall {
        service.feedNoticeStatus()
    }

    override suspend fun getFriendsInfo(remoteIds: String): String = apiCallString {
        service.getFriendsInfo(remoteIds)
    }

    /** 好友动态列表 */
    override suspend fun getFeedList(param: FeedListParam): FeedListBean = apiCall {
        // getFeedList and getMomentList call the same service method with identical arguments, so
        // their results differ only when callers pass different params.
        service.getMomentList(param.index, param.count, param.lv)
    }

    override suspend fun likeFeed(param: LikeFeedParam): LikeContentBean = apiCall {
        service.likeFeed(param.feedId, param.likeId)
    }

    override suspend fun cancelLikeFeed(param: LikeFeedParam): EmptyData = apiCall {
        // Only feedId is sent and likeId is ignored, so this does the same as
        // unlikeMoment(param.feedId).
        service.unlikeMoment(param.feedId)
    }

    override suspend fun getEmojiList(param: FeedListParam): EmojiListBean = apiCall {
        // lv from the shared FeedListParam is not forwarded; only index and count page the emoji
        // list.
        service.getEmojiList(param.index, param.count)
    }

    override suspend fun getMomentGuideList(): FeedListBean = apiCall {
        service.getMomentGuideList()
    }

    /** 动态列表 */
    override suspend fun getMomentList(param: FeedListParam): FeedListBean = apiCall {
        service.getMomentList(param.index, param.count, param.lv)
    }

    /** 更多动态列表 */
    override suspend fun getMomentMoreList(param: FeedListParam): FeedListBean = apiCall {
        service.getMomentMoreList(param.index, param.count, param.lv)
    }

    /** 已读动态列表 */
    override suspend fun getMomentReadList(param: FeedListParam): FeedListBean = apiCall {
        service.getMomentReadList(param.index, param.count, param.lv)
    }

    /** 获取动态情绪标签列表 */
    override suspend fun getMoodList(): MomentMoodListBean = apiCall {
        service.getMomentMoodList()
    }

    override suspend fun getNoticeList(param: FeedListParam): FeedNoticeListBean = apiCall {
        // As with emojis, lv is dropped, and the notice list is paged by index and count alone.
        service.getNoticeList(param.index, param.count)
    }

    override suspend fun getSessionFeed(): FeedDetailBean = apiCall {
        service.getSessionFeed()
    }

    override suspend fun hideMessageDetail(switch: Int): String = apiCallString {
        service.hideMessageDetail(switch)
    }

    override suspend fun likeMoment(id: String): EmptyData = apiCall {
        service.likeMoment(id)
    }

    override suspend fun momentExposure(param: String): String = apiCallString {
        // A null service result is replaced by an empty string before apiCallString receives it.
        service.momentExposure(param) ?: ""
    }

    override suspend fun openContactRecommend(switch: Int): String = apiCallString {
        service.openContactRecommend(switch)
    }

    override suspend fun openPhoneSearch(switch: Int): String = apiCallString {
        service.openPhoneSearch(switch)
    }

    override suspend fun openRecommendMe(switch: Int): String = apiCallString {
        service.openRecommendMe(switch)
    }

    override suspend fun openContactBefriend(switch: Int): String = apiCallString {
        service.openContactBefriend(switch)
    }

    override suspend fun openPrivacyAccount(switch: Int): String = apiCallString {
        service.openPrivacyAccount(switch)
    }

    override suspend fun openPrivacyStrangerChat(switch: Int): String = apiCallString {
        service.openPrivacyStrangerChat(switch)
    }

    override suspend fun openTempChat(remoteId: String): String = apiCallString {
        service.openTempChat(remoteId)
    }

    override suspend fun getSecrecySettingList(): SecrecySettingBean = apiCall {
        service.getSecrecySettingList()
    }

    /** 共同好友和共同群 */
    override suspend fun commonFriendList(remoteId: String): CommonFriendBean = apiCall {
        service.commonFriendList(remoteId)
    }

    override suspend fun publishMoment(param: PublishMomentParam): FeedPublishResultBean = apiCall {
        // The arguments are positional, so this order must match the ProfileService declaration;
        // swapping two fields of the same type, such as lat and lng, would compile but send the
        // wrong values.
        service.publishMoment(
            param.title,
            param.guids,
            param.poi,
            param.lat,
            param.lng,
            param.labelId,
            param.mood,
            param.limit
        )
    }

    override suspend fun unlikeMoment(id: String): EmptyData = apiCall {
        service.unlikeMoment(id)
    }

    override suspend fun updateUserLocation(param: Pair<Double, Double>): EmptyData = apiCall {
        // first is passed as the service's first argument and second as its second, so callers
        // must build the pair in that order.
        service.updateUserLocation(param.first, param.second)
    }

    override suspend fun userFeedList(param: UserFeedParam): UserFeedBean = apiCall {
        // Paging here starts from score rather than an index, followed by count and the userId
        // whose feed is requested.
        service.userFeedList(param.score, param.count, param.userId)
    }
}
