/*
 * Returns the repository's chat bubble list, passing the Unit parameter straight through.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.chat.ChatBubbleListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Defaults to WRepository; any IRepository can be injected instead.
 */
class ChatBubbleListUseCase(val repository: IRepository = WRepository): UseCase<Unit, ChatBubbleListBean>() {
    override suspend fun execute(params: Unit): ChatBubbleListBean {
        return repository.chatBubbleList(params)
    }
}
