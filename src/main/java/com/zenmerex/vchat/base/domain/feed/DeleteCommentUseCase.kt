/*
 * Hands DeleteCommentParams to the repository's deleteComment call and returns its EmptyData
 * result as is; any exception from the repository propagates to the caller.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.DeleteCommentParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class DeleteCommentUseCase(private val repository: IRepository):UseCase<DeleteCommentParams, EmptyData>() {
    override suspend fun execute(params: DeleteCommentParams): EmptyData {
        return repository.deleteComment(params)
    }
}
