package com.zenmerex.vchat.base.data

/**
 * 举报聊天
 */
data class ReportChatParams(
  val chatid: String = "",
  val type: String = "",
  val reason: String = "",
  val lastChatCount: String = ""
)
