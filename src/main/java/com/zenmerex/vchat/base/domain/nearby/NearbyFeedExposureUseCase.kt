/*
 * Reports nearby feed exposure by passing the parameters unchanged to the repository's
 * nearbyFeedExposure and returning its empty response.
 */
package com.zenmerex.vchat.base.domain.nearby

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.NearbyFeedExposureParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Callers must always supply a repository, since none is defaulted here.
 */
class NearbyFeedExposureUseCase (private val repository: IRepository):
    UseCase<NearbyFeedExposureParams, EmptyData>(){
    override suspend fun execute(parameters: NearbyFeedExposureParams): EmptyData {
        return repository.nearbyFeedExposure(parameters)
    }
}
