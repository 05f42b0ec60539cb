/*
 * Moshi-generated JSON model for the result of publishing a feed post: a toast text, a type string
 * and an optional dialog, each falling back to its default when absent.
 */
package com.zenmerex.vchat.base.bean.network.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedPublishResultOperation(
    @Json(name = TOAST) val toast: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = DIALOG) val dialog: FeedPublishResultDialog? = null
) {
    /**
     * TOAST and DIALOG are also the JSON key names, so renaming them changes what gets parsed.
     */
    companion object {
        const val TOAST = "toast"
        const val DIALOG = "dialog"
    }
}
