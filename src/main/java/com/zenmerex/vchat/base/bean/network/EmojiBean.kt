/*
 * Emoji model that Moshi reads from snake_case JSON keys. Parcelize makes it Parcelable, so
 * instances can be put into a Bundle or an Intent.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class EmojiBean(
    @Json(name = "like_id")
    var likeId: String = "",
    var title: String = "",
    var url: String = "",
    @Json(name = "gif_url")
    var gifUrl: String = "",
    @Json(name = "is_for_compatibility")
    var isForCompatibility: Boolean = false
) : Parcelable
