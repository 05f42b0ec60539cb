/*
 * Wraps the repository's creatorVote call as a UseCase: the CreateVoteParams pass straight through
 * and the CreateVoteBean comes back exactly as returned.
 */
package com.zenmerex.vchat.base.domain.create

import com.zenmerex.vchat.base.bean.network.create.CreateVoteBean
import com.zenmerex.vchat.base.data.CreateVoteParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class CreateVoteUseCase(private val repository: IRepository): UseCase<CreateVoteParams, CreateVoteBean>() {
    override suspend fun execute(params: CreateVoteParams): CreateVoteBean {
        return repository.creatorVote(params)
    }


}
