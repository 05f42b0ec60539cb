/*
 * Retrieves a RecommendFriendListBean by forwarding the Unit input to the repository's
 * getRecommendList and returning the result as is, with WRepository as the default source.
 */
package com.zenmerex.vchat.base.domain.friend

import com.zenmerex.vchat.base.bean.network.RecommendFriendListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class RecommendListUseCase(val repository: IRepository = WRepository): UseCase<Unit, RecommendFriendListBean>(){
    override suspend fun execute(input: Unit): RecommendFriendListBean {
        return repository.getRecommendList(input)
    }
}
