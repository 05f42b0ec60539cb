/*
 * Dislikes a match by passing the given string straight to the repository's dislikeMatch; the
 * repository defaults to WRepository when none is supplied.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class DislikeMatchUseCase(val repository: IRepository = WRepository) :
    UseCase<String, EmptyData>() {
    override suspend fun execute(params: String): EmptyData {
        return repository.dislikeMatch(params)
    }
}
