package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryChatDynamicBubbleList
 * @Description 动态气泡列表
 **/
suspend fun chatDynamicBubbleList() = WRetrofitClient.service.chatDynamicBubbleList()
