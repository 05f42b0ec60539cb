/*
 * Loads the match list by unpacking distance and gender from MatchParams into the repository's
 * getMatchList. The repository defaults to WRepository when none is supplied.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.MatchParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetMatchUseCase(
    val repository: IRepository = WRepository
) : UseCase<MatchParams, FeedListBean>() {
    /**
     * Only distance and gender reach the repository; any other field of MatchParams is not passed
     * on.
     */
    override suspend fun execute(params: MatchParams) =
        repository.getMatchList(params.distance, params.gender)
}
