/*
 * Passes the String params straight to repository.unbindThird and returns the EmptyData result
 * without any checks or changes.
 */
package com.zenmerex.vchat.base.domain.account

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class UnbindThirdUseCase(val repository: IRepository) : UseCase<String, EmptyData>() {

    override suspend fun execute(params: String): EmptyData {
       return repository.unbindThird(params)
    }

}
