/*
 * Takes a String, passes it to IProfileRepository.openTempChat and returns that call's String
 * result directly.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.domain.UseCase

class OpenTempChatUseCase(private val repository: IProfileRepository) : UseCase<String, String>() {
    override suspend fun execute(param: String): String {
        return repository.openTempChat(param)
    }

}
