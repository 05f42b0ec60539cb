/*
 * Passes the given string to the profile repository's momentExposure call and returns the string
 * it yields without change.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class MomentExposureUseCase(private val repository: IProfileRepository) :
        UseCase<String, String>() {
    override suspend fun execute(input: String): String {
        return repository.momentExposure(input)
    }
}
