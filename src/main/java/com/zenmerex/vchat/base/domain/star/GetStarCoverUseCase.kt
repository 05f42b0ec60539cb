/*
 * Calls the repository's getStarCover, which takes no arguments, and returns its StarContentBean.
 */
package com.zenmerex.vchat.base.domain.star

import com.zenmerex.vchat.base.bean.network.star.StarContentBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 获取明星客封面图
 */
class GetStarCoverUseCase(private val repository: IRepository) : UseCase<Unit, StarContentBean>() {
    /**
     * param is Unit and unused; it only fits the UseCase type.
     */
    override suspend fun execute(param: Unit): StarContentBean {
        return repository.getStarCover()
    }
}
