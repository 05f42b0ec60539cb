/*
 * Sends an Int status to IProfileRepository.openRecommendMe and returns the String reply
 * unchanged, typed as nullable.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.domain.UseCase

class OpenRecommendMeUseCase(private val repository: IProfileRepository) :
    UseCase<@JvmSuppressWildcards Int, @JvmSuppressWildcards String?>() {
    override suspend fun execute(t: Int): String? {
        return repository.openRecommendMe(t)
    }
}
