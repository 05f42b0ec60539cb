/*
 * Calls repository.enterBackground with no arguments and returns its EmptyData; when no repository
 * is passed in, WRepository is used.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class BackgroundUseCase(val repository: IRepository = WRepository) :
    UseCase<Unit, EmptyData>() {

    override suspend fun execute(params: Unit): EmptyData {
        return repository.enterBackground()
    }

}
