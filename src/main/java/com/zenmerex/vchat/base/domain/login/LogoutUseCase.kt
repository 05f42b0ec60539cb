/*
 * Wraps the repository's logout call as a UseCase and returns its nullable String result
 * unchanged, null included.
 */
package com.zenmerex.vchat.base.domain.login

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class LogoutUseCase(val repository: IRepository): UseCase<Unit, String?>() {
    override suspend fun execute(params: Unit): String? = repository.logout()
}
