/*
 * Wraps the repository's searchPoi call as a UseCase; it shares LocationParams and PoiListBean
 * with PoiListUseCase but calls searchPoi instead.
 */
package com.zenmerex.vchat.base.domain.location

import com.zenmerex.vchat.base.bean.network.PoiListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LocationParams
import com.zenmerex.vchat.base.domain.UseCase

class SearchPoiUseCase(val repository: IRepository): UseCase<LocationParams, PoiListBean>() {
    override suspend fun execute(params: LocationParams): PoiListBean {
        return repository.searchPoi(params)
    }
}
