/*
 * Moshi-serialized reply that carries the chosen chat messages back to the web page, with the
 * request id and an error status.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import com.zenmerex.vchat.base.bean.SelectChatBean
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PickerMsgResult(
  @Json(name = "requestID")
  val requestId: String = "",
  @Json(name = "error")
  val status: Status? = Status(),
  @Json(name = "messages")
  val msg: List<SelectChatBean> = listOf()
)
