/*
 * Wraps the repository's thirdLogin call as a UseCase, passing ThirdLoginParams through and
 * returning the ThirdLoginResult unchanged.
 */
package com.zenmerex.vchat.base.domain.login

import com.zenmerex.vchat.base.bean.network.account.ThirdLoginResult
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ThirdLoginParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Needs an explicit IRepository because there is no default.
 */
class ThirdLoginUseCase(val repository: IRepository): UseCase<ThirdLoginParams, ThirdLoginResult>() {
    override suspend fun execute(params: ThirdLoginParams): ThirdLoginResult {
        return repository.thirdLogin(params)
    }
}
