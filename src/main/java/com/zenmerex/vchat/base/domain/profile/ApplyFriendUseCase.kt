/*
 * Sends a friend request by handing an ApplyParam straight to IRepository.applyFriend; a null
 * ApplyFriendBean is passed back to the caller as null, not replaced.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.ApplyFriendBean
import com.zenmerex.vchat.base.data.ApplyParam
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class ApplyFriendUseCase(val repository: IRepository) :
    UseCase<ApplyParam, ApplyFriendBean?>() {

    override suspend fun execute(t: ApplyParam): ApplyFriendBean? {
        return repository.applyFriend(t)
    }
}
