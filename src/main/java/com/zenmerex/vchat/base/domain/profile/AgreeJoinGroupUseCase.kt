/*
 * Passes one String to IRepository.agreeJoinGroup and returns its nullable String reply unchanged;
 * it is the counterpart of RefuseJoinGroupUseCase.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class AgreeJoinGroupUseCase(val repository: IRepository) :
    UseCase<String, String?>() {

    override suspend fun execute(t: String): String? {
        return repository.agreeJoinGroup(t)
    }

}
