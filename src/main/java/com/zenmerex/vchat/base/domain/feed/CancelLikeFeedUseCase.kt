/*
 * Cancels a like by forwarding a LikeFeedParam to IProfileRepository.cancelLikeFeed and returning
 * its EmptyData unchanged. There is no catch, so repository errors propagate to the caller.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository
import com.zenmerex.vchat.base.domain.profile.LikeFeedParam

class CancelLikeFeedUseCase(private val repository: IProfileRepository) : UseCase<LikeFeedParam, EmptyData>() {
    override suspend fun execute(param: LikeFeedParam): EmptyData {
        return repository.cancelLikeFeed(param)
    }

}
