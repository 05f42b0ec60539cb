/*
 * Fetches the moment guide list from the profile repository. It takes no input and returns the
 * FeedListBean as received, with no parsing.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class MomentGuideUseCase(private val repository: IProfileRepository) :
    UseCase<Unit, FeedListBean>() {
    override suspend fun execute(input: Unit): FeedListBean {
        return repository.getMomentGuideList()
    }
}
