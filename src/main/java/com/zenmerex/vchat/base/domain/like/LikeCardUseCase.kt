/*
 * Wraps the repository's likeCard call as a UseCase and returns its EmptyData result unchanged; it
 * mirrors DislikeCardUseCase.
 */
package com.zenmerex.vchat.base.domain.like

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LikeCardParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Uses WRepository unless the caller gives another IRepository.
 */
class LikeCardUseCase(val repository: IRepository = WRepository): UseCase<LikeCardParams, EmptyData>() {
    override suspend fun execute(params: LikeCardParams): EmptyData {
        return repository.likeCard(params)
    }
}
