/*
 * Settings-row model that Moshi parses, using snake_case JSON names for the bubble count and tip
 * text, and that is Parcelable.
 */
package com.zenmerex.vchat.base.bean.network

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * The var fields let callers change a parsed row in place.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class SettingBean(
    var icon: String = "",
    val title: String = "",
    val goto: String = "",
    var showArrow: Boolean = true,
    var textColor: Int = 0,
    var key: String = "",
    var version: Int = 0,
    @Json(name = "bubble_count")
    var bubbleCount: Int = 0,
    @Json(name = "tip_text")
    var tipText: String = "",
) : Parcelable
