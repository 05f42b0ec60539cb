/*
 * Pairs a timestamp with a nullable user and emoji, with a generated Moshi adapter and Parcelable
 * support.
 */
package com.zenmerex.vchat.base.bean.network

import com.zenmerex.vchat.base.bean.UserInfoBean

import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LikeContentBean(
    var timeStamp : Long = 0,
    var user: UserInfoBean?,
    var like :EmojiBean?
) : Parcelable
