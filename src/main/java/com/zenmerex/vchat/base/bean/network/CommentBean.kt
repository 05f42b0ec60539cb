/*
 * Moshi-generated model of one comment. The snake_case keys comment_id and re_user map to
 * camel-case fields, and both user fields may be null.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.bean.UserInfoBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentBean(
    @Json(name = "comment_id")
    var commentId: String = "",
    var content: String = "",
    var timeStamp: Long = 0,
    var user: UserInfoBean?,
    @Json(name = "re_user")
    var reUser: UserInfoBean?//被评论用户
)
