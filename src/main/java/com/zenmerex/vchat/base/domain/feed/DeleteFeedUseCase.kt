/*
 * Passes the string parameter to the profile repository's deleteFeed call and returns its string
 * result unchanged.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class DeleteFeedUseCase(private val repository: IProfileRepository): UseCase<String, String>() {
    override suspend fun execute(param: String): String {
        return repository.deleteFeed(param)
    }
}
