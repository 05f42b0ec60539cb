/*
 * Likes a match by passing the given string straight to the repository's likeMatch. It returns the
 * MatchLikeBean, and the repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.MatchLikeBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class LikeMatchUseCase(
    val repository: IRepository = WRepository
) : UseCase<String, MatchLikeBean>() {
    override suspend fun execute(params: String) = repository.likeMatch(params)
}
