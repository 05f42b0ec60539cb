/*
 * Searches for users by passing a SearchUserParam to the repository and returning its
 * SearchUserBean result.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.SearchUserBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.SearchUserParam
import com.zenmerex.vchat.base.domain.UseCase

class SearchUserUseCase(val repository: IRepository) : UseCase<SearchUserParam, SearchUserBean>() {
    /**
     * Nothing here catches errors from the repository call.
     */
    override suspend fun execute(param: SearchUserParam): SearchUserBean {
        return repository.searchUser(param)
    }
}
