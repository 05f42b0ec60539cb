/*
 * Error payload; rich_message and dialog_append JSON keys map to richMessage and the optional
 * dialog.
 */
package com.zenmerex.vchat.base.bean

import com.squareup.moshi.Json

data class ErrorCommand(
    val action: String = "",
    val message: String = "",
    @Json(name = "rich_message") val richMessage: String = "",
    @Json(name = "dialog_append") val dialog: ErrorDialog? = null
)
