/*
 * Maps the JSON "popup" object to an optional MatchDialogBean, null when the key is absent;
 * Parcelize makes it Parcelable.
 */
package com.zenmerex.vchat.base.bean.network.match

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MatchConfigBean(
    @Json(name = "popup") val dialogBean: MatchDialogBean? = null
) : Parcelable {
}
