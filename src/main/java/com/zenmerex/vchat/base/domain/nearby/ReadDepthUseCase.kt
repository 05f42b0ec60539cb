/*
 * Uploads read depth by forwarding the parameters unchanged to the repository's uploadReadDepth
 * and returning its empty response.
 */
package com.zenmerex.vchat.base.domain.nearby

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ReadDepthParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * The repository has no default and must be passed in by the caller.
 */
class ReadDepthUseCase (private val repository: IRepository):
    UseCase<ReadDepthParams, EmptyData>(){
    override suspend fun execute(parameters: ReadDepthParams): EmptyData {
        return repository.uploadReadDepth(parameters)
    }
}
