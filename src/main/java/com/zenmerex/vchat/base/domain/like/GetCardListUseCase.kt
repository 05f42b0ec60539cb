/*
 * Wraps the repository's getCardList call as a UseCase, passing CardListParams through and
 * returning its CardListBean unchanged.
 */
package com.zenmerex.vchat.base.domain.like

import com.zenmerex.vchat.base.bean.network.like.CardListBean
import com.zenmerex.vchat.base.data.CardListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Uses WRepository unless the caller passes another IRepository.
 */
class GetCardListUseCase(val repository: IRepository = WRepository) : UseCase<CardListParams, CardListBean>() {
    override suspend fun execute(params: CardListParams): CardListBean {
        return repository.getCardList(params)
    }
}
