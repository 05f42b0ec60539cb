/*
 * Loads the blacklist as a UserListBean through IProfileRepository.blacklist; it takes Unit, so no
 * filter or paging reaches the repository.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.domain.UseCase

class BlacklistUserCase(private val repository: IProfileRepository) :
    UseCase<Unit, UserListBean?>() {

    override suspend fun execute(t: Unit): UserListBean? {
        return repository.blacklist()
    }
}
