/*
 * Produces a GroupInfoBean from a string input by delegating to the repository's createGroup, with
 * no checks or caching of its own.
 */
package com.zenmerex.vchat.base.domain.friend

import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * The repository parameter falls back to WRepository when the caller supplies none.
 */
class CreateGroupUseCase(val repository: IRepository = WRepository) : UseCase<String, GroupInfoBean>() {
    override suspend fun execute(input: String): GroupInfoBean {
        return repository.createGroup(input)
    }
}
