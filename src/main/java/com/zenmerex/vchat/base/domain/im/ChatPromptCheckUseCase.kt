/*
 * Checks a chat prompt by passing ChatPromptCheckParams to the repository and returning the
 * ChatPromptCheckInfo as-is.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.ChatPromptCheckInfo
import com.zenmerex.vchat.base.data.ChatPromptCheckParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Thin wrapper over chatPromptCheck.
 */
class ChatPromptCheckUseCase(val repository: IRepository = WRepository) :
    UseCase<ChatPromptCheckParams, ChatPromptCheckInfo>() {
    /**
     * There is no try/catch here, so any exception from chatPromptCheck propagates out of execute.
     */
    override suspend fun execute(params: ChatPromptCheckParams): ChatPromptCheckInfo {
        return repository.chatPromptCheck(params)
    }
}
