/*
 * Deletes a feed match by passing the given params straight to the repository's deleteFeedMatch
 * and returning its EmptyData result unchanged.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.DeleteFeedMatchParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class DeleteFeedMatchUseCase(private val repository: IRepository) :
    UseCase<DeleteFeedMatchParams, EmptyData>() {
    override suspend fun execute(params: DeleteFeedMatchParams): EmptyData {
        return repository.deleteFeedMatch(params)
    }
}
