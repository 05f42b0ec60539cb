/*
 * Loads a list of fans by passing the given FansListParams unchanged to the repository and
 * returning its FansUserList result as is.
 */
package com.zenmerex.vchat.base.domain.follow

import com.zenmerex.vchat.base.bean.network.follow.FansUserList
import com.zenmerex.vchat.base.data.FansListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetFansUserListUseCase(private val repository: IRepository) :UseCase<FansListParams,FansUserList>(){
    override suspend fun execute(params: FansListParams): FansUserList {
        return repository.getFansList(params)
    }
}
