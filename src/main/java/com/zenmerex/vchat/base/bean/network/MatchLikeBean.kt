/*
 * Parcelable count read from the remain_count key, which is zero when that key is absent.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MatchLikeBean(
    @Json(name = "remain_count")
    val remainCount: Int = 0
) : Parcelable
