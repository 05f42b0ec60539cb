/*
 * Wraps the repository's getImToken call as a UseCase that returns an IMRegisterTokenBean.
 */
package com.zenmerex.vchat.base.domain.login

import com.zenmerex.vchat.base.bean.network.IMRegisterTokenBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class ImRegisterUseCase(val repository: IRepository): UseCase<Any?, IMRegisterTokenBean>() {
    /**
     * The params argument is ignored, so any value, null included, makes the same getImToken call.
     */
    override suspend fun execute(params: Any?): IMRegisterTokenBean = repository.getImToken()
}
