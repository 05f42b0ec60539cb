/*
 * Spreads ReportChatParams into four positional arguments (chatid, type, reason, lastChatCount),
 * so their order must match the service method.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun reportChat(param: ReportChatParams) = WRetrofitClient.service.reportChat(param.chatid,param.type,param.reason,param.lastChatCount)
