/*
 * Unlikes one moment by passing its id straight to the profile repository and returning the
 * repository's empty result.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class MomentUnlikeUseCase(
    private val repository: IProfileRepository
) : UseCase<String, EmptyData>() {
    override suspend fun execute(momentId: String): EmptyData =
        repository.unlikeMoment(momentId)
}
