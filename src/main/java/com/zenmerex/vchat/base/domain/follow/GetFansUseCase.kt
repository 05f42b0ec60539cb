/*
 * Takes no input and returns the fans state straight from the repository, adding no processing of
 * its own.
 */
package com.zenmerex.vchat.base.domain.follow

import com.zenmerex.vchat.base.bean.network.notify.FansState
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 获取粉丝
 */
class GetFansUseCase(private val repository: IRepository)
    : UseCase<Unit, FansState>() {

    override suspend fun execute(params: Unit): FansState {
        return repository.getFansState()
    }
}
