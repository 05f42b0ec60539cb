/*
 * Takes no real input, calls repository.getAlipayAuthInfo and returns the AlipayAuthInfo unchanged
 * to the caller.
 */
package com.zenmerex.vchat.base.domain.alipay

import com.zenmerex.vchat.base.bean.network.alipay.AlipayAuthInfo
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetAlipayAuthInfoUseCase(val repository: IRepository) : UseCase<Unit, AlipayAuthInfo>() {

    override suspend fun execute(params: Unit): AlipayAuthInfo {
       return repository.getAlipayAuthInfo()
    }

}
