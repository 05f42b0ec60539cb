/*
 * Unblocks a user by id through the repository and returns the String it yields.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class UnblockUserUseCase(val repository: IRepository) : UseCase<String, String>() {
    override suspend fun execute(userId: String): String {
        return repository.unblockUser(userId)
    }
}
