/*
 * Publishes a feed by passing PublishFeedParam to IRepository.publishFeed rather than
 * IProfileRepository. The repository is a public property, and the result is EmptyData.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.PublishFeedParam
import com.zenmerex.vchat.base.domain.UseCase

class PublishFeedUseCase(val repository: IRepository) : UseCase<PublishFeedParam, EmptyData>() {
    override suspend fun execute(param: PublishFeedParam): EmptyData {
        return repository.publishFeed(param)
    }

}
