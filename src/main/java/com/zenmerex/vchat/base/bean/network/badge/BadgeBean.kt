package com.zenmerex.vchat.base.bean.network.badge

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A badge on a profile: its icon, its small icon and the goto action a click runs.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class BadgeBean(
    val icon: String = "",
    @Json(name = "s_icon") val sIcon: String = "",
    val action: String = ""
) : Parcelable
