/*
 * Wraps the repository's getLocationMap call as a UseCase, turning LocationParams into a
 * LocationMapBean.
 */
package com.zenmerex.vchat.base.domain.location

import com.zenmerex.vchat.base.bean.network.LocationMapBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LocationParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * There is no default repository here, so callers must supply an IRepository.
 */
class LocationMapUseCase(val repository: IRepository): UseCase<LocationParams, LocationMapBean>() {
    override suspend fun execute(params: LocationParams): LocationMapBean {
        return repository.getLocationMap(params)
    }
}
