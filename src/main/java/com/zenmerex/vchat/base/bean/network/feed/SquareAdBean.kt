/*
 * Moshi model for an ad card in the square feed; the JSON key goto maps to the property action,
 * and every field has a default so partial ads still decode.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SquareAdBean(
    @Json(name = "id") val id: String = "",
    @Json(name = "icon") val icon: String = "",
    @Json(name = "goto") val action: String = "",
    @Json(name = "source") val source: String = "",
    @Json(name = "type") val type: String = IMAGE,
    @Json(name = "cover") val cover: String = ""
) {
    /**
     * Known type values; type falls back to IMAGE when the key is absent.
     */
    companion object {
        const val IMAGE = "image"
        const val VIDEO = "video"
    }
}
