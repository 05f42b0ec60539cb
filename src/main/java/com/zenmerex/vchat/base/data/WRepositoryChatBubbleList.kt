package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryChatBubbleList
 * @Description 聊天气泡列表
 **/
suspend fun chatBubbleList() = WRetrofitClient.service.chatBubbleList()
