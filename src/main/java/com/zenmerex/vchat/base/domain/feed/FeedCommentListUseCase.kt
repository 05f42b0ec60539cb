/*
 * Fetches a feed's comment list by forwarding FeedCommentParams to the repository's
 * getFeedCommentList and returning the FeedCommentListBean with no paging or mapping added here.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.feed.FeedCommentListBean
import com.zenmerex.vchat.base.data.FeedCommentParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class FeedCommentListUseCase(private val repository: IRepository):UseCase<FeedCommentParams,FeedCommentListBean>() {
    override suspend fun execute(params: FeedCommentParams): FeedCommentListBean {
        return repository.getFeedCommentList(params)
    }
}
