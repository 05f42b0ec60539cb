/*
 * Wraps the repository's operatorLogin call as a UseCase, handing the string map through unchanged
 * and returning the resulting AccountUser.
 */
package com.zenmerex.vchat.base.domain.login

import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class OperatorLoginUseCase(val repository: IRepository): UseCase<Map<String, String>, AccountUser>() {
    override suspend fun execute(params: Map<String, String>): AccountUser {
        return repository.operatorLogin(params)
    }
}
