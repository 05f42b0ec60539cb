/*
 * Takes no input and returns the follow recommendation list exactly as the repository supplies it,
 * with no filtering or mapping.
 */
package com.zenmerex.vchat.base.domain.follow

import com.zenmerex.vchat.base.bean.network.follow.FollowRecommendBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 获取关注推荐列表
 */
class GetFollowRecommendListUseCase(private val repository: IRepository)
    :UseCase<Unit,List<FollowRecommendBean>>(){

    override suspend fun execute(params: Unit): List<FollowRecommendBean> {
        return repository.getFollowRecommendList()
    }
}
