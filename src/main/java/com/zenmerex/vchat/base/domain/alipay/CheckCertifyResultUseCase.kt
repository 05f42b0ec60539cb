/*
 * Takes no real input, calls repository.checkCertifyResult and returns the AccountInfo it produces
 * without further processing.
 */
package com.zenmerex.vchat.base.domain.alipay

import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class CheckCertifyResultUseCase(val repository: IRepository) : UseCase<Unit, AccountInfo>() {

    override suspend fun execute(params: Unit): AccountInfo {
        return repository.checkCertifyResult()
    }

}
