package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.UserInfoBean

import i.l.a.g_2
import i.l.a.i_2

/**
 * Fields without a value fall back to empty strings and zero; user and reUser have no default, so
 * callers must pass them.
 */
@i_2(generateAdapter = true)
data class CommentBean(@g_2(name = "comment_id")
 var commentId: String = "",
                       var content: String = "",
                       var timeStamp: Long = 0,
                       var user: UserInfoBean?,
                       @g_2(name = "re_user")
                       var reUser: UserInfoBean?)
