/*
 * Removes a fan by forwarding UnfansParams to the repository. Unlike following, it posts no
 * EventBus event, and any repository failure reaches the caller.
 */
package com.zenmerex.vchat.base.domain.follow

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.UnfansParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 删除粉丝
 */
class UnfansUserUseCase(private val repository: IRepository)
    : UseCase<UnfansParams, EmptyData>() {

    override suspend fun execute(params: UnfansParams): EmptyData {
        return repository.unfans(params)
    }
}
