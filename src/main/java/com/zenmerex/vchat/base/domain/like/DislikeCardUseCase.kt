/*
 * Wraps the repository's dislikeCard call as a UseCase and returns its EmptyData result unchanged.
 */
package com.zenmerex.vchat.base.domain.like

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.DislikeCardParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Uses WRepository unless the caller passes another IRepository.
 */
class DislikeCardUseCase(val repository: IRepository = WRepository): UseCase<DislikeCardParams, EmptyData>() {
    override suspend fun execute(params: DislikeCardParams): EmptyData {
        return repository.dislikeCard(params)
    }
}
