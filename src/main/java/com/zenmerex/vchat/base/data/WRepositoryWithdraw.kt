/*
 * Builds a string map request body from WithdrawParams and sends it through the shared Retrofit
 * service's message withdraw call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient
import com.zenmerex.vchat.base.bean.WResponse
import com.zenmerex.vchat.base.bean.network.EmptyData

import java.util.HashMap

suspend fun msgWithdraw(param: WithdrawParams): WResponse<EmptyData> {
    val body: HashMap<String, String> = HashMap()
    body["msg_id"] = param.msgId
    // Type 1 becomes "user" and 2 becomes "group"; any other value leaves "type" out of the body.
    if (param.type == 1) {
        body["type"] = "user"
    } else if (param.type == 2) {
        body["type"] = "group"
    }
    body["chat_id"] = param.chatId
    return WRetrofitClient.service.msgWithdraw(body)
}
