/*
 * Hands one String to IRepository.deleteUser and relays its nullable String reply without any
 * checks.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class DeleteUserUseCase(val repository: IRepository) :
    UseCase<String, String?>() {

    override suspend fun execute(t: String): String? {
        return repository.deleteUser(t)
    }

}
