/*
 * Sends the given string to the repository's likeMoment call and returns its EmptyData result.
 * Failures from the repository are not caught here.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class MomentLikeUseCase(private val repository: IProfileRepository) :
        UseCase<String, EmptyData>() {
    override suspend fun execute(input: String): EmptyData {
        return repository.likeMoment(input)
    }
}
