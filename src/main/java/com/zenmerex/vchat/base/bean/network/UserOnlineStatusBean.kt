/*
 * Online status parsed by Moshi and made Parcelable by @Parcelize; absent keys leave online at 0
 * and clientType as "default".
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UserOnlineStatusBean(
    val online: Int = 0,
    @Json(name = "client_type") val clientType: String = "default"
) : Parcelable
