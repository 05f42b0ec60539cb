/*
 * Forwards the BindThirdParams unchanged to repository.bindThird and returns the AccountInfo it
 * yields, adding no logic of its own.
 */
package com.zenmerex.vchat.base.domain.account

import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.data.BindThirdParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class BindThirdUseCase(val repository: IRepository) : UseCase<BindThirdParams, AccountInfo>() {

    override suspend fun execute(params: BindThirdParams): AccountInfo {
       return repository.bindThird(params)
    }

}
