/*
 * Forwards a user id to IProfileRepository.getFriendsInfo; unlike most use cases here, its output
 * is a non-null String.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.domain.UseCase

class FriendsInfoUseCase(private val repository: IProfileRepository) :
    UseCase<String, String>() {
    override suspend fun execute(t: String): String {
        return repository.getFriendsInfo(t)
    }
}
