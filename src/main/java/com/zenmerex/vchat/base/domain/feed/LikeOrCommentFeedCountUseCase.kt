/*
 * Reuses the like-or-comment feed list request only to read its total, converting that count to
 * Long and discarding the list itself.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LikeOrCommentParams
import com.zenmerex.vchat.base.domain.UseCase

class LikeOrCommentFeedCountUseCase(private val repository: IRepository) : UseCase<LikeOrCommentParams,Long>(){
    override suspend fun execute(params: LikeOrCommentParams) = repository.getLikeOrCommentFeedList(params).total.toLong()


}
