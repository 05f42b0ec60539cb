/*
 * Looks up common friends by passing a plain String straight to
 * IProfileRepository.commonFriendList and returning its CommonFriendBean without any checks.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.CommonFriendBean
import com.zenmerex.vchat.base.domain.UseCase

class CommonFriendListUseCase(private val repository: IProfileRepository) : UseCase<String, CommonFriendBean>() {
    override suspend fun execute(param: String): CommonFriendBean {
        return repository.commonFriendList(param)
    }

}
