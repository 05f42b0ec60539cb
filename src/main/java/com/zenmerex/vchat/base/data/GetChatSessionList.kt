/*
 * Returns the chat session list for the given integer, which is passed unchanged to the service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getChatSessionList(param: Int): ChatSessionList {
    return WRetrofitClient.service.getChatSessionList(param)
}
