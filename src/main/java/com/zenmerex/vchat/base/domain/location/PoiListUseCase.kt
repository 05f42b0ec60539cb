/*
 * Wraps the repository's getPoiList call as a UseCase and returns the PoiListBean for the given
 * LocationParams.
 */
package com.zenmerex.vchat.base.domain.location

import com.zenmerex.vchat.base.bean.network.PoiListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LocationParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Requires an explicit IRepository because there is no default.
 */
class PoiListUseCase(val repository: IRepository): UseCase<LocationParams, PoiListBean>() {
    override suspend fun execute(params: LocationParams): PoiListBean {
        return repository.getPoiList(params)
    }
}
