/*
 * Wraps the repository's verifyPhoneCode call as a UseCase, so a LoginParam yields the AccountUser
 * the repository returns.
 */
package com.zenmerex.vchat.base.domain.login

import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.domain.UseCase

class LoginUseCase(val repository: IRepository): UseCase<LoginParam, AccountUser>() {
    /**
     * The account that verifyPhoneCode signs in.
     */
    override suspend fun execute(params: LoginParam): AccountUser {
        // The LoginParam is passed through without checks.
        return repository.verifyPhoneCode(params)
    }
}
