/*
 * Defines one sealed, Parcelable family of argument holders, each data class bundling the values
 * that one screen or flow is started with. Because every subclass is Parcelable, an instance can
 * be written into an Android Bundle or Intent and rebuilt on the other side, with Parcelize
 * generating that code from the primary constructor. Classes also marked JsonClass get a Moshi
 * adapter, so those can also be carried as JSON. Being sealed, Args lets a when expression over
 * its subclasses be exhaustive. Most properties carry defaults, so callers supply only the fields
 * they know.
 */
package com.zenmerex.vchat.base.util.ext

import android.graphics.Point
import android.graphics.Rect
import android.os.Parcelable

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.SettingBean
import com.zenmerex.vchat.base.bean.network.account.AliCertifyInfo
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean

import com.squareup.moshi.JsonClass

import kotlinx.android.parcel.Parcelize

/**
 * The base class declares no properties, so each subclass parcels only its own primary constructor
 * properties.
 */
@Parcelize
sealed class Args : Parcelable {
    @Parcelize
    data class FillInviteArgs(
        var code: String = "",
        var source: String = ""
    ) : Args(), Parcelable

    @Parcelize
    data class FriendArgs(
        val position: Int
    ) : Args(), Parcelable

    /**
     * phoneType falls back to -1 and securityPhone to an empty string when the caller passes
     * neither.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class LoginArgs(
        val phoneType: Int = -1,
        val securityPhone: String = "",
        val isChange: Boolean = false
    ) : Args(), Parcelable

    @Parcelize
    data class ApplyArgs(
        val user: UserInfoBean?,
        val userId: String
    ) : Args(), Parcelable

    @Parcelize
    data class WebViewArgs(
        val url: String,
        val isFull: Boolean = false
    ) : Args(), Parcelable

    @Parcelize
    data class TestRender(
        var url: String = ""
    ) : Args(), Parcelable

    @Parcelize
    data class UserIdArgs(
        val oid: String = "",
        val userId: String = "",
        val source: String = ""
    ) : Args(), Parcelable

    @Parcelize
    data class FeedLikeListArgs(
        val feedId: String,
        val likeCount: Int
    ) : Args(), Parcelable

    /**
     * moment is nullable but has no default, so every caller must pass it explicitly, even as
     * null.
     */
    @Parcelize
    data class MomentDetailArgs(
        val from: String,
        val momentId: String = "",
        val moment: FeedDetailBean?,
        val count: Int = 0
    ) : Args(), Parcelable {
        /**
         * These are plain strings, and from is an unrestricted String, so nothing forces it to
         * hold one of them.
         */
        companion object {
            const val FROM_CAPTURE = "capture"
            const val FROM_OTHER = "other"
            const val VOTE = "vote"
        }
    }

    /**
     * Every property has a default, so FeedDetailArgs() is valid and Moshi can still build an
     * instance from JSON that omits any of these fields.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class FeedDetailArgs(
        val feed: FeedDetailBean? = null,
        val feedId: String = "",
        val source: String = "",
        val showInput: Boolean = false
    ) : Args(), Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class LabelFeedListArgs(
        val userId: String = "",
        val labelDetailBean: LabelDetailBean? = null
    ) : Args(), Parcelable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class TopicFeedListArgs(
        val userId: String = "",
        val topic: SelectTopicBean? = null
    ) : Args(), Parcelable

    @Parcelize
    data class FeedReplyArgs(
        val feedId: String = "",
        val feed: FeedDetailBean?
    ) : Args(), Parcelable

    /**
     * Only chatType and chatWith are required; for example, ChatArgs(1, "x") leaves openCamera
     * false, feedId and source empty and feedMatchBean null.
     */
    @Parcelize
    data class ChatArgs(
        val chatType: Int,
        val chatWith: String,
        val openCamera: Boolean = false,
        val feedId: String = "",
        val feedMatchBean: FeedMatchBean? = null,
        val source: String = ""
    ) : Args(), Parcelable

    /**
     * selectCount defaults to Int.MAX_VALUE, so a caller that passes no limit effectively sets no
     * cap on selections.
     */
    @Parcelize
    data class SelectFriendArgs(
        val memberList: List<UserInfoBean>,
        val title: String = "",
        val selectCount: Int = Int.MAX_VALUE,
        val tagId: String = ""
    ) : Args(), Parcelable

    /**
     * msg, duration and videoCover are var, so they can change after construction, and because
     * data class equals and hashCode read them, changing one changes how the instance compares.
     * msg, from and pathList accept null even though their defaults are non-null.
     */
    @Parcelize
    data class MediaParam(
            val isFromIM: Boolean = false,
            var msg: String? = "",
            val isPhoto: Boolean = false,
            val isLocalMedia: Boolean = false,
            val from: String? = "",
            val path: String = "",
            val pathList: List<String>? = emptyList(),
            val width: Int = 0,
            val height: Int = 0,
            var duration: Long = 0L,
            val isSpam: Boolean = false,
            val isContinuousShooting: Boolean = false,
            val isAdvanceConfig: Boolean = false,
            var videoCover: String = ""
        ) : Args(), Parcelable

    @Parcelize
    data class CameraArgs(
        val from: String,
        val recordType: Int
    ) : Args(), Parcelable

    @Parcelize
    data class MainArgs(
        val tabPosition: Int = 1,
        val subPosition: String = ""
    ) : Args(), Parcelable

    /**
     * MediaParam nests here as a property, which works because it is itself Parcelable.
     */
    @Parcelize
    data class FeedPublishArgs(
        val param: MediaParam,
        val source: String,
        val labelDetailBean: LabelDetailBean?,
        val md5: String?
    ) : Args(), Parcelable

    /**
     * Unlike the other JsonClass types here, both properties are non-null with no defaults, so the
     * generated Moshi adapter fails on JSON that lacks either one.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class MatchResultArgs(
        val topic: SelectTopicBean,
        val feed: FeedDetailBean
    ) : Args(), Parcelable

    @Parcelize
    data class MatchPublishArgs(
        val topic: SelectTopicBean,
        val param: MediaParam
    ) : Args(), Parcelable

    @Parcelize
    data class FeedShootArgs(
        val source: String,
        val labelDetailBean: LabelDetailBean? = null,
        val showLabel: Boolean = false
    ) : Args(), Parcelable

    @Parcelize
    data class CertifyArgs(val info: AliCertifyInfo? = null) : Args(), Parcelable

    /**
     * rect is a var holding a mutable Rect, so other code can replace it or edit it in place.
     */
    @Parcelize
    data class ImgPreViewArgs(
        var rect: Rect,
        val width: Int,
        val height: Int,
        val url: String
    ) : Args(), Parcelable

    /**
     * mediaSize defaults to Point(), which is (0, 0), and index defaults to 0.
     */
    @Parcelize
    data class BrowserViewArgs(
        val initRect: Rect,
        val from: String = "",
        val paths: List<FeedContentBean>,
        var userAvatar: String = "",
        var content: String = "",
        val mediaSize: Point = Point(),
        var showRight: Boolean = false,
        var showMore: Boolean = true,
        val index: Int = 0,
        val showSetting: Boolean = true
    ) : Args(), Parcelable

    @Parcelize
    data class LocationDetailArgs(val locationBean: LocationBean) : Args(), Parcelable

    /**
     * PhoneBindArgs carries the same fields as OneClickBindArgs, but here phoneType and
     * securityPhone have defaults and a Moshi adapter is generated.
     */
    @Parcelize
    @JsonClass(generateAdapter = true)
    data class PhoneBindArgs(
        val phoneType: Int = -1,
        val securityPhone: String = "",
        val thirdId: String,
        val startPage: String,
        val loginChannel: String,
        val isChange: Boolean = false
    ) : Args(), Parcelable

    /**
     * Every field except isChange must be given, including phoneType and securityPhone.
     */
    @Parcelize
    data class OneClickBindArgs(
        val phoneType: Int,
        val securityPhone: String,
        val thirdId: String,
        val startPage: String,
        val loginChannel: String,
        val isChange: Boolean = false
    ) : Args(), Parcelable

    /**
     * accountUser is a var, so it can be swapped after construction, and it has no default, so
     * callers pass it even when it is null.
     */
    @Parcelize
    data class LoginUserInfoArgs(
        var avatarGuid: String = "",
        val kkId: String = "",
        val nickName: String = "",
        var accountUser: AccountUser?,
        val source: String
    ) : Args(), Parcelable

    @Parcelize
    data class FansListArgs(
        val userId: String = ""
    ) : Args(), Parcelable

    @Parcelize
    data class SettingListArgs(val settingList: List<SettingBean>) : Args(), Parcelable

    /**
     * startPage, loginChannel and bindChanel are required, and accountUser must be passed
     * explicitly, even when it is null.
     */
    @Parcelize
    data class LoginUserArgs(
        var accountUser: AccountUser?,
        val startPage: String,
        val loginChannel: String,
        val bindChanel: String
    ) : Args(), Parcelable

    @Parcelize
    data class LoginAgreementArgs(
        val phoneType: Int,
        val securityPhone: String,
        val isChange: Boolean = false
    ) : Args(), Parcelable

    @Parcelize
    data class StarDetailArgs(
        val id: String
    ) : Args(), Parcelable

    /**
     * isMyLike starts as true, so LikeCardListArgs() with no arguments sets it.
     */
    @Parcelize
    data class LikeCardListArgs(
        var isMyLike: Boolean = true
    ) : Args(), Parcelable

    @Parcelize
    data class MyLabelListArgs(
        var userId: String = "",
        var title: String = ""
    ) : Args(), Parcelable
}
