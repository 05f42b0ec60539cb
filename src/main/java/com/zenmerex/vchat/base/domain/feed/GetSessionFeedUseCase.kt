/*
 * Takes no real input (Unit) and returns whatever FeedDetailBean the profile repository's
 * getSessionFeed yields, without parsing its poi field.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class GetSessionFeedUseCase(private val repository: IProfileRepository): UseCase<Unit, FeedDetailBean>() {
    override suspend fun execute(param: Unit): FeedDetailBean {
        return repository.getSessionFeed()
    }

}
