/*
 * Unfollows a user by forwarding UnfollowUserParams to the repository and returning its EmptyData.
 * Unlike FollowUserUseCase, it posts no FollowEvent.
 */
package com.zenmerex.vchat.base.domain.follow

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.UnfollowUserParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 取消关注
 */
class UnfollowUserUseCase(private val repository: IRepository)
    : UseCase<UnfollowUserParams, EmptyData>() {

    override suspend fun execute(params: UnfollowUserParams): EmptyData {
        return repository.unfollowUser(params)
    }
}
