/*
 * Holds one feed comment with its author and an optional replied-to user. Moshi reads it from
 * JSON, mapping the comment_id and re_user keys. Parcelize makes it passable in a Parcel.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.zenmerex.vchat.base.bean.UserInfoBean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CommentBean(@Json(name = "comment_id")
 var commentId: String = "",
                       var content: String = "",
                       var timeStamp: Long = 0,
                       var user: UserInfoBean?,
                       @Json(name = "re_user")
                       var reUser: UserInfoBean?) : Parcelable
