/*
 * Likes a feed by forwarding a LikeFeedParam to IProfileRepository.likeFeed and returning its
 * LikeContentBean. The cancel case yields EmptyData, but this one returns content.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.LikeContentBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository
import com.zenmerex.vchat.base.domain.profile.LikeFeedParam

class LikeFeedUseCase(private val repository: IProfileRepository) : UseCase<LikeFeedParam, LikeContentBean>() {
    override suspend fun execute(param: LikeFeedParam): LikeContentBean {
        return repository.likeFeed(param)
    }

}
