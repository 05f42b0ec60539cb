/*
 * Declares Retrofit endpoints for profile, feed, privacy and message settings; every method is a
 * suspend POST whose implementation Retrofit generates. Methods marked @FormUrlEncoded send their
 * @Field arguments as an application/x-www-form-urlencoded body, and the others declare no fields.
 * Endpoints typed WResponse<T> are parsed into that wrapper by the Retrofit instance's converter,
 * while those returning String give the caller the raw body text to parse.
 */
package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.CommonFriendBean
import com.zenmerex.vchat.base.bean.network.EmojiListBean
import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.LikeContentBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.bean.network.FeedNoticeListBean
import com.zenmerex.vchat.base.bean.network.FeedStatusBean
import com.zenmerex.vchat.base.bean.network.MomentMoodListBean
import com.zenmerex.vchat.base.bean.network.SecrecySettingBean
import com.zenmerex.vchat.base.bean.network.UserFeedBean
import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.bean.network.feed.FeedPublishResultBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ProfileService {

    /**
     * No form annotation and no parameters, so Retrofit sends the POST with an empty body.
     */
    @POST("/v1/relation/block/lists")
    suspend fun blacklist(): WResponse<UserListBean>

    @FormUrlEncoded
    @POST("/v1/user/feed/del")
    suspend fun deleteFeed(@Field("feed_id") feedId: String): String

    @FormUrlEncoded
    @POST("/v2/user/feed/chmod")
    suspend fun changeMomentPrivacy(
        @Field("feed_id") feedId: String,
        @Field("status") status: Int,
    ): WResponse<EmptyData>

    @FormUrlEncoded
    @POST("/v4/user/feed/create")
    suspend fun publishMoment(
        @Field("title") title: String,
        @Field("guids") guids: String,
        @Field("poi") poi: String?,
        @Field("lat") lat: Double?,
        @Field("lng") lng: Double?,
        @Field("label_id") labelId: String,
        @Field("mood") mood: String?,
        @Field("status") status: Int,
    ): WResponse<FeedPublishResultBean>

    /**
     * user_ids is one string field, so any list of ids must already be joined by the caller.
     */
    @FormUrlEncoded
    @POST("/v1/user/index/profiles")
    suspend fun getFriendsInfo(
        @Field("user_ids") userIds: String
    ): String

    @FormUrlEncoded
    @POST("/v1/user/index/updateLocation")
    suspend fun updateUserLocation(
        @Field("lat") lat: Double?,
        @Field("lng") lng: Double?,
    ): WResponse<EmptyData>

    /**
     * Each privacy call from here posts a single int named switch and returns the raw body.
     */
    @FormUrlEncoded
    @POST("/v1/setting/privacy/openphone")
    suspend fun openPhoneSearch(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/setting/privacy/opencontact")
    suspend fun openContactRecommend(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/setting/privacy/openRecommendMe")
    suspend fun openRecommendMe(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/setting/privacy/opencontactbefriend")
    suspend fun openContactBefriend(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/setting/privacy/privacyaccount")
    suspend fun openPrivacyAccount(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/setting/privacy/openstrangerchat")
    suspend fun openPrivacyStrangerChat(@Field("switch") switch: Int): String

    /**
     * Posts remoteid in place of a switch value.
     */
    @FormUrlEncoded
    @POST("/v1/setting/privacy/opentempchat")
    suspend fun openTempChat(@Field("remoteid") remoteId: String): String

    @POST("/v1/setting/privacy/list")
    suspend fun getSecrecySettingList(): WResponse<SecrecySettingBean>

    @FormUrlEncoded
    @POST("/v1/relation/friend/common")
    suspend fun commonFriendList(@Field("remoteid") remoteId: String): WResponse<CommonFriendBean>

    /**
     * The message settings follow the same single switch-field pattern.
     */
    @FormUrlEncoded
    @POST("/v1/setting/message/feedmatch")
    suspend fun feedMatchSwitch(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/setting/message/comment")
    suspend fun feedCommentSwitch(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/setting/message/like")
    suspend fun feedLikeSwitch(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/setting/message/messagedetail")
    suspend fun hideMessageDetail(@Field("switch") switch: Int): String

    @FormUrlEncoded
    @POST("/v1/user/feed/detail")
    suspend fun feedDetail(@Field("feed_id") feedId: String): WResponse<FeedDetailBean>

    @POST("/v2/user/feed/msgStatus")
    suspend fun feedNoticeStatus(): WResponse<FeedStatusBean>

    /**
     * The three discovery list calls share the index, count and lv fields and the FeedListBean
     * result, and differ only in path.
     */
    @FormUrlEncoded
    @POST("/v2/user/feed/discoveryList")
    suspend fun getMomentList(
        @Field("index") index: Int,
        @Field("count") count: Int,
        @Field("lv") lv: String,
    ): WResponse<FeedListBean>

    @FormUrlEncoded
    @POST("/v2/user/feed/discoveryListMore")
    suspend fun getMomentMoreList(
        @Field("index") index: Int,
        @Field("count") count: Int,
        @Field("lv") lv: String,
    ): WResponse<FeedListBean>

    @FormUrlEncoded
    @POST("/v2/user/feed/discoveryListRead")
    suspend fun getMomentReadList(
        @Field("index") index: Int,
        @Field("count") count: Int,
        @Field("lv") lv: String,
    ): WResponse<FeedListBean>

    @FormUrlEncoded
    @POST("/v2/user/feed/exposure")
    suspend fun momentExposure(@Field("feed_ids") feedIds: String): String

    @POST("/v2/user/feed/sessionFeed")
    suspend fun getSessionFeed(): WResponse<FeedDetailBean>

    @POST("/v2/user/feed/guideList")
    suspend fun getMomentGuideList(): WResponse<FeedListBean>

    @POST("/v1/app/config/mood")
    suspend fun getMomentMoodList(): WResponse<MomentMoodListBean>

    /**
     * Pages notices by index and count, with no lv field.
     */
    @FormUrlEncoded
    @POST("/v2/user/feed/msgList")
    suspend fun getNoticeList(
        @Field("index") index: Int,
        @Field("count") count: Int,
    ): WResponse<FeedNoticeListBean>

    /**
     * likeMoment and likeFeed use the same path; likeFeed also sends like_id and expects a
     * LikeContentBean instead of EmptyData.
     */
    @FormUrlEncoded
    @POST("/v2/user/feed/like")
    suspend fun likeMoment(@Field("feed_id") feedId: String): WResponse<EmptyData>

    @FormUrlEncoded
    @POST("/v2/user/feed/like")
    suspend fun likeFeed(@Field("feed_id") feedId: String, @Field("like_id") likeId: String): WResponse<LikeContentBean>

    @FormUrlEncoded
    @POST("/v1/app/config/emoji")
    suspend fun getEmojiList(@Field("index") index: Int, @Field("count") count: Int): WResponse<EmojiListBean>

    @FormUrlEncoded
    @POST("/v2/user/feed/cancelLike")
    suspend fun unlikeMoment(@Field("feed_id") feedId: String): WResponse<EmptyData>

    /**
     * The first field's name comes from SCORE, so the form key is "score"; paging here uses a
     * score string plus count, not index.
     */
    @FormUrlEncoded
    @POST("/v2/user/feed/user")
    suspend fun userFeedList(
        @Field(SCORE) score: String,
        @Field("count") count: Int,
        @Field("user_id") userId: String,
    ): WResponse<UserFeedBean>

    /**
     * Form field names shared as constants; SCORE is the key userFeedList sends.
     */
    companion object {
        const val COUNT = "count"
        const val SCORE = "score"
        const val INDEX = "index"
    }

}
