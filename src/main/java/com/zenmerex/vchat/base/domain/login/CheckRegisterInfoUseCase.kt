/*
 * Wraps the repository's checkRegisterUserInfo call as a UseCase, passing the LoginParam through
 * with no checks of its own and returning the CheckRegisterResult unchanged.
 */
package com.zenmerex.vchat.base.domain.login

import com.zenmerex.vchat.base.bean.CheckRegisterResult
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.domain.UseCase

class CheckRegisterInfoUseCase(val repository: IRepository): UseCase<LoginParam, CheckRegisterResult>() {
    override suspend fun execute(params: LoginParam): CheckRegisterResult = repository.checkRegisterUserInfo(params)
}
