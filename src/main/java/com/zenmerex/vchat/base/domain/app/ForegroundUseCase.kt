/*
 * Calls repository.enterForeground with no arguments and returns its EmptyData; the repository
 * defaults to WRepository when none is given.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class ForegroundUseCase(val repository: IRepository = WRepository) :
    UseCase<Unit, EmptyData>() {

    override suspend fun execute(params: Unit): EmptyData {
        return repository.enterForeground()
    }

}
