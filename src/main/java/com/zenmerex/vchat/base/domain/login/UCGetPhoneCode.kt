/*
 * Wraps the repository's getPhoneCode call as a UseCase; it takes the same LoginParam as
 * LoginUseCase but returns only EmptyData.
 */
package com.zenmerex.vchat.base.domain.login

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.domain.UseCase

class UCGetPhoneCode(val repository: IRepository) : UseCase<LoginParam, EmptyData>() {
    override suspend fun execute(params: LoginParam): EmptyData {
        return repository.getPhoneCode(params)
    }
}
