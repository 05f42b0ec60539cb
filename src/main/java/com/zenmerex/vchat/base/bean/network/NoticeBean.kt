/*
 * Parcelable, Moshi-mapped notice message: snake_case JSON keys map to camelCase properties, and
 * every field has a default, so absent keys become empty strings, zero or null.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcelable

import com.zenmerex.vchat.base.bean.UserInfoBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class NoticeBean(
    @Json(name = "msg_id") var msgId: String = "",
    var content: String = "",
    var icon: String = "",
    @Json(name = "feed_id") var feedId: String = "",
    @Json(name = "re_comment_id") var reCommentId: String = "",
    var timeStamp: Long = 0L,
    var user: UserInfoBean? = null,
    @Json(name = "feed_status") var feedStatus: Int = 0,
    @Json(name = "rich_content") var richContent: String = "",
    @Json(name = "msg_type") var msgType: String = "",
    @Json(name = "like_id") var likeId: String = ""
): Parcelable{
    /**
     * Known msgType values; msgType is a plain String, so other values pass through unchecked.
     */
    companion object {
        const val MSG_LIKE = "like" // 点赞消息
        const val MSG_COMMENT = "comment" // 评论消息
        const val MSG_VIEW_PROFILE = "view_profile" // 查看了我的主页消息
    }
}
