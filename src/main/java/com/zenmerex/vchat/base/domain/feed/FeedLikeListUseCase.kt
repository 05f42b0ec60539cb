/*
 * Forwards LikeListParams to the repository's getLikeList call and returns the FeedLikeListBean
 * unchanged; no local filtering or paging is applied.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.feed.FeedLikeListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LikeListParams
import com.zenmerex.vchat.base.domain.UseCase

class FeedLikeListUseCase(private val repository: IRepository):UseCase<LikeListParams,FeedLikeListBean>() {
    override suspend fun execute(params: LikeListParams): FeedLikeListBean {
        return  repository.getLikeList(params)
    }
}
