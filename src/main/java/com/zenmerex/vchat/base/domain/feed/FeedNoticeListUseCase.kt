/*
 * Retrieves a notice list by passing FeedListParam to the profile repository's getNoticeList and
 * returning the FeedNoticeListBean directly, with no transformation of the data.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.FeedNoticeListBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.FeedListParam
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class FeedNoticeListUseCase(private val repository: IProfileRepository) : UseCase<FeedListParam, FeedNoticeListBean>() {
    override suspend fun execute(param: FeedListParam): FeedNoticeListBean {
        return repository.getNoticeList(param)
    }

}
