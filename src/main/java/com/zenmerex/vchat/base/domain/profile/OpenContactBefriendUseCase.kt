/*
 * Forwards an Int value to IProfileRepository.openContactBefriend and returns the String it
 * yields, unchanged.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.domain.UseCase

class OpenContactBefriendUseCase(private val repository: IProfileRepository) : UseCase<Int, String>() {
    override suspend fun execute(param: Int): String {
        return repository.openContactBefriend(param)
    }

}
