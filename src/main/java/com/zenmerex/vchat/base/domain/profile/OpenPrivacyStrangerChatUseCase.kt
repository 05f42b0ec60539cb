/*
 * Sends the Int value straight to IProfileRepository.openPrivacyStrangerChat. The String it
 * returns reaches the caller unchanged, with no validation here.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.domain.UseCase

/**
 * 是否允许陌生人聊天
 */

class OpenPrivacyStrangerChatUseCase(private val repository: IProfileRepository) : UseCase<Int, String>() {
    override suspend fun execute(param: Int): String {
        return repository.openPrivacyStrangerChat(param)
    }

}
