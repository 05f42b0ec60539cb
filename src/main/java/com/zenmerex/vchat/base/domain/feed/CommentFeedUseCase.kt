/*
 * Passes CommentFeedParams straight to the repository's commentFeed call and returns its
 * CommentBean, adding no validation, mapping or threading of its own.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.feed.CommentBean
import com.zenmerex.vchat.base.data.CommentFeedParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class CommentFeedUseCase(private val repository: IRepository): UseCase<CommentFeedParams, CommentBean>() {
    override suspend fun execute(params: CommentFeedParams): CommentBean {
        return repository.commentFeed(params)
    }
}
