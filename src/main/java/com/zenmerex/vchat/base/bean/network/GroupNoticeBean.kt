/*
 * Models one group notice decoded by Moshi, mapping msg_id and invite_user from snake_case.
 * inviteUser may be null, while user defaults to a new UserInfoBean. The timestamp is kept as a
 * string.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupNoticeBean(
    @Json(name = "msg_id") val msgId: String = "",
    val type:String = "",
    @Json(name = "invite_user") var inviteUser: UserInfoBean? = null,
    var user: UserInfoBean = UserInfoBean(),
    val text: String = "",
    var status: String = "",
    val timestamp: String = "",
    val reason: String = "",
    var num: Int = 0
)
