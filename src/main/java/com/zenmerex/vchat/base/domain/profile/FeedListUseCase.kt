/*
 * Loads feeds by forwarding FeedListParam to IProfileRepository.getFeedList and returning the bean
 * unchanged. Repository errors propagate uncaught.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.domain.UseCase

class FeedListUseCase(private val repository: IProfileRepository) : UseCase<FeedListParam, FeedListBean>() {
    override suspend fun execute(param: FeedListParam): FeedListBean {
        return repository.getFeedList(param)
    }

}
