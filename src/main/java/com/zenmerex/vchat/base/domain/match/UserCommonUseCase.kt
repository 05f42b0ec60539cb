/*
 * Fetches common user data by forwarding the given parameters unchanged to the injected
 * repository.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.user.PeopleCommonBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.UserCommonParams
import com.zenmerex.vchat.base.domain.UseCase

class UserCommonUseCase(private val repository: IRepository) : UseCase<UserCommonParams, PeopleCommonBean>() {
    override suspend fun execute(params: UserCommonParams): PeopleCommonBean {
        // Failures from the repository propagate out of execute.
        return repository.userCommon(params)
    }

}
