/*
 * Wraps the repository's getLikeMeCardList call as a UseCase; it takes the same
 * GetLikeCardListParams as GetMyLikeCardListUseCase but calls a different repository method.
 */
package com.zenmerex.vchat.base.domain.like

import com.zenmerex.vchat.base.bean.network.like.LikeCardListBean
import com.zenmerex.vchat.base.data.GetLikeCardListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Uses WRepository when no repository is passed.
 */
class GetLikeMeCardListUseCase(val repository: IRepository = WRepository) : UseCase<GetLikeCardListParams, LikeCardListBean>() {
    override suspend fun execute(params: GetLikeCardListParams): LikeCardListBean {
        return repository.getLikeMeCardList(params)
    }
}
