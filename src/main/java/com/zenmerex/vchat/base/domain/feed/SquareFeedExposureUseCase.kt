/*
 * Reports square feed exposure by passing the parameters unchanged to the repository and returning
 * its empty result, with no processing of its own.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.SquareFeedExposureParams
import com.zenmerex.vchat.base.domain.UseCase

class SquareFeedExposureUseCase(
    private val repository: IRepository
) : UseCase<SquareFeedExposureParams, EmptyData>() {
    override suspend fun execute(params: SquareFeedExposureParams): EmptyData =
        repository.squareFeedExposure(params)
}
