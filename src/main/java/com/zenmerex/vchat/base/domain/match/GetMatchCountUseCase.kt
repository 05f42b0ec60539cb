/*
 * Fetches the match count from the repository; the Unit parameter is ignored and the result is
 * returned as is.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.match.MatchCountBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetMatchCountUseCase(private val repository: IRepository) : UseCase<Unit, MatchCountBean>() {

    override suspend fun execute(params: Unit): MatchCountBean = repository.getMatchCount()
}
