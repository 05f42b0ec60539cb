/*
 * Error block attached to replies to the page, where code 0 is the default.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Status(
  @Json(name = "code")
  val code: Int = 0,
  @Json(name = "message")
  val message: String? = ""
) {
  companion object {
    /**
     * Unlike a default Status(), SUCCESS carries a null message instead of an empty one.
     */
    val SUCCESS = Status(0, null)
  }
}
