/*
 * Fetches star detail content by passing StarDetailParams to the repository and returning the
 * resulting StarContentBean.
 */
package com.zenmerex.vchat.base.domain.star

import com.zenmerex.vchat.base.bean.network.star.StarContentBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.StarDetailParams
import com.zenmerex.vchat.base.domain.UseCase

class GetStarDetailUseCase(private val repository: IRepository) : UseCase<StarDetailParams, StarContentBean>() {
    /**
     * Shares the StarContentBean result type with GetStarCoverUseCase.
     */
    override suspend fun execute(param: StarDetailParams): StarContentBean {
        return repository.getStarDetail(param)
    }
}
