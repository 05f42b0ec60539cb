/*
 * Holds a dialog's title and text, read from JSON by a Moshi-generated adapter.
 */
package com.zenmerex.vchat.base.bean.network.match

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Missing keys default to empty strings, so both fields are never null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class MatchDialogBean(
    @Json(name = "title") val title: String = "",
    @Json(name = "text") val text: String = ""
) : Parcelable {
}
