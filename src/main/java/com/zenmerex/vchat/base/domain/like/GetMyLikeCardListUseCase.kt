/*
 * Wraps the repository's getMyLikeCardList call as a UseCase, passing GetLikeCardListParams
 * through and returning the LikeCardListBean unchanged.
 */
package com.zenmerex.vchat.base.domain.like

import com.zenmerex.vchat.base.bean.network.like.LikeCardListBean
import com.zenmerex.vchat.base.data.GetLikeCardListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Uses WRepository unless the caller supplies another IRepository.
 */
class GetMyLikeCardListUseCase(val repository: IRepository = WRepository): UseCase<GetLikeCardListParams, LikeCardListBean>() {
    override suspend fun execute(params: GetLikeCardListParams): LikeCardListBean {
        return repository.getMyLikeCardList(params)
    }
}
