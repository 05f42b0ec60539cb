/*
 * Match-people step that hands its parameters straight to the injected repository.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.match.MatchPeopleResultBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.MatchPeopleParams
import com.zenmerex.vchat.base.domain.UseCase

class MatchPeopleUseCase(private val repository: IRepository) : UseCase<MatchPeopleParams, MatchPeopleResultBean>() {
    override suspend fun execute(params: MatchPeopleParams): MatchPeopleResultBean {
        // There is no validation or error handling here, so any failure from the repository call
        // propagates to the caller.
        return repository.matchPeople(params)
    }
}
