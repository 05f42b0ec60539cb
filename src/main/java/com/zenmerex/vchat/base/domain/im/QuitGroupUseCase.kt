/*
 * Leaves a group given its id string and returns the String that quitGroup produces.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class QuitGroupUseCase(val repository: IRepository = WRepository) :
    UseCase<String, String>() {
    /**
     * The group id is forwarded as-is.
     */
    override suspend fun execute(groupId: String): String {
        // Nothing is caught here; repository errors propagate out of execute.
        return repository.quitGroup(groupId)
    }
}
