/*
 * Ignores its Unit params, calls repository.getAliCertifyVerifyToken and returns the
 * AliCertifyVerifyToken exactly as the repository supplies it.
 */
package com.zenmerex.vchat.base.domain.alipay

import com.zenmerex.vchat.base.bean.network.alipay.AliCertifyVerifyToken
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetAliCertifyVerifyTokenUseCase(val repository: IRepository) : UseCase<Unit, AliCertifyVerifyToken>() {

    override suspend fun execute(params: Unit): AliCertifyVerifyToken {
       return repository.getAliCertifyVerifyToken()
    }

}
