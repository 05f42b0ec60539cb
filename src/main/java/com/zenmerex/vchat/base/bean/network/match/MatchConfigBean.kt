package com.zenmerex.vchat.base.bean.network.match

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing or null "popup" leaves dialogBean null, so callers must check it before showing
 * anything.
 */
@JsonClass(generateAdapter = true)
data class MatchConfigBean(
    @Json(name = "popup") val dialogBean: MatchDialogBean? = null
) {
}
