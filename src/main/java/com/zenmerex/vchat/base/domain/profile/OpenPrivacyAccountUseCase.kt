/*
 * Passes the Int value to IProfileRepository.openPrivacyAccount and returns its String result as
 * is, with no checks.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.domain.UseCase

/**
 * 是否公开账户
 */

class OpenPrivacyAccountUseCase(private val repository: IProfileRepository) : UseCase<Int, String>() {
    override suspend fun execute(param: Int): String {
        return repository.openPrivacyAccount(param)
    }

}
