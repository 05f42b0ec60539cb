package com.zenmerex.vchat.base.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

/**
 * 审核失败描述
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Deny(@Json(name = "rich_text") var richText: String = "") : Parcelable
