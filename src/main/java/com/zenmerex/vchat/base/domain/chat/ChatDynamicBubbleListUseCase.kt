/*
 * Returns the repository's dynamic bubble list by forwarding the Unit parameter to
 * chatDynamicBubbleList, with no checks or mapping.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.chat.ChatDynamicBubbleListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Any IRepository can replace the WRepository default.
 */
class ChatDynamicBubbleListUseCase(val repository: IRepository = WRepository) : UseCase<Unit, ChatDynamicBubbleListBean>() {
    override suspend fun execute(params: Unit): ChatDynamicBubbleListBean {
        return  repository.chatDynamicBubbleList(params)
    }
}
