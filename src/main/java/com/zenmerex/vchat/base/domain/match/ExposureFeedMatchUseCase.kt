/*
 * Reports a feed match exposure by handing the given params straight to the repository's
 * exposureFeedMatch and returning its EmptyData result unchanged.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.ExposureFeedMatchParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class ExposureFeedMatchUseCase(private val repository: IRepository) :
    UseCase<ExposureFeedMatchParams, EmptyData>() {
    override suspend fun execute(params: ExposureFeedMatchParams): EmptyData {
        return repository.exposureFeedMatch(params)
    }
}
