package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryChatPromptCheck
 * @Description 聊天访问权限
 **/
suspend fun chatPromptCheck(param: ChatPromptCheckParams) =
    WRetrofitClient.service.chatPromptCheck(param.type, param.remote_id)
