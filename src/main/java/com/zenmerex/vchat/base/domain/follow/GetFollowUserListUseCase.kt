/*
 * Passes the FollowListParams unchanged to the repository's followed-user list query and returns
 * its FollowUserList as is, with no caching or mapping here.
 */
package com.zenmerex.vchat.base.domain.follow

import com.zenmerex.vchat.base.bean.network.follow.FollowUserList
import com.zenmerex.vchat.base.data.FollowListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 获取关注用户列表
 */
class GetFollowUserListUseCase(private val repository:IRepository):UseCase<FollowListParams,FollowUserList>() {
    override suspend fun execute(params: FollowListParams): FollowUserList {
        return repository.getFollowList(params)
    }
}
