/*
 * The single String argument is passed to the repository's userOnlineStatus, which returns a map
 * of UserOnlineStatusBean keyed by String.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.UserOnlineStatusBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class UserOnlineStatusUseCase(private val repository: IRepository) : UseCase<String, Map<String, UserOnlineStatusBean>>() {
    override suspend fun execute(params: String): Map<String, UserOnlineStatusBean> {
        return repository.userOnlineStatus(params)
    }
}
