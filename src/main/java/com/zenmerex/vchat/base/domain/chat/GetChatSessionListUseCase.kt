/*
 * Forwards the integer parameter to the repository's getChatSessionList and returns the
 * ChatSessionListWrap unchanged; no range check is done on the integer here.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.ChatSessionListWrap
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetChatSessionListUseCase(val repository: IRepository = WRepository): UseCase<Int,ChatSessionListWrap>(){
    override suspend fun execute(params: Int): ChatSessionListWrap {
        return repository.getChatSessionList(params)
    }
}
