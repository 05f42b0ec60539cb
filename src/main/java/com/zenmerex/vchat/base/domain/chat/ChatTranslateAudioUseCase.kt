/*
 * Forwards the string parameter to the repository's translateAudio and returns the resulting
 * ChatTranslateResultBean unchanged.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.chat.ChatTranslateResultBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Defaults to WRepository; inject another IRepository to change the source.
 */
class ChatTranslateAudioUseCase(val repository: IRepository = WRepository) : UseCase<String, ChatTranslateResultBean>() {
    override suspend fun execute(params: String): ChatTranslateResultBean {
        return repository.translateAudio(params)
    }
}
