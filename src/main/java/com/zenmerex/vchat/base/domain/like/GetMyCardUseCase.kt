/*
 * Wraps the repository's parameterless getMyCard call as a UseCase and returns its CardBean.
 */
package com.zenmerex.vchat.base.domain.like

import com.zenmerex.vchat.base.bean.network.like.CardBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetMyCardUseCase(val repository: IRepository = WRepository) : UseCase<Unit, CardBean>() {
    /**
     * The Unit parameter carries nothing, and getMyCard is called with no arguments.
     */
    override suspend fun execute(params: Unit): CardBean {
        return repository.getMyCard()
    }
}
