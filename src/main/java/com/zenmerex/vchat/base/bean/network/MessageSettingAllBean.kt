/*
 * Holds the user's message, privacy, recommendation and notification switches as one JSON object,
 * read and written through a Moshi-generated adapter that maps each property to its snake_case
 * @Json key.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A key missing from the JSON keeps the default shown, so most switches read as on unless the
 * server sends false. Each instance gets its own empty quiet lists. Properties are var, so callers
 * can change a setting on the existing instance.
 */
@JsonClass(generateAdapter = true)
data class MessageSettingAllBean(
    @Json(name = "message_hide_detail") var messageHideDetail: Boolean = false, // 隐藏消息详情
    @Json(name = "open_contact_recommend") var openContactRecommend: Boolean = true, // 通过通讯录匹配关系推荐
    @Json(name = "open_recommend_me") var openRecommendMe: Boolean = true, // 允许推荐我
    @Json(name = "open_phone_search") var openPhoneSearch: Boolean = true, // 允许通过手机号添加我
    @Json(name = "open_stranger_chat") var openStrangerChat: Boolean = true, // 允许陌生人聊天
    @Json(name = "privacy_account") var privacyAccount: Boolean = false, // 隐私状态
    @Json(name = "show_sessionlist_recommend") var showSessionListRecommend: Boolean = false, // 消息列表推荐
    @Json(name = "show_friendlist_recommend") var showFriendListRecommend: Boolean = false, // 好友列表推荐
    @Json(name = "quiet_user") var quietUser: MutableList<String> = arrayListOf(), // 免打扰用户
    @Json(name = "quiet_group") var quietGroup: MutableList<String> = arrayListOf(), // 免打扰群

    @Json(name = "daily_match") var dailyMatch: Boolean = true, // 每日速配推送
    @Json(name = "notice_like") var noticeLike: Boolean = false, // 喜欢提醒
    @Json(name = "notice_comment") var noticeComment: Boolean = true, // 评论提醒
    @Json(name = "feed_match") var feedMatch: Boolean = true, // 动态匹配

    )
