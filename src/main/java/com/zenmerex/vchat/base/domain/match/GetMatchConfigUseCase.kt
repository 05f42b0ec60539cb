/*
 * Fetches the match configuration from the repository and returns it unchanged; the Unit parameter
 * is ignored.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.match.MatchConfigBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetMatchConfigUseCase(private val repository: IRepository) :
    UseCase<Unit, MatchConfigBean>() {
    override suspend fun execute(params: Unit): MatchConfigBean {
        return repository.getMatchConfig()
    }
}
