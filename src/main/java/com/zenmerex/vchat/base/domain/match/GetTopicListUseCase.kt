/*
 * Fetches the topic list from the repository and ignores the Unit parameter. The repository
 * defaults to WRepository when none is supplied.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.match.TopicListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetTopicListUseCase(
    val repository: IRepository = WRepository
) : UseCase<Unit, TopicListBean>() {
    override suspend fun execute(params: Unit) = repository.getTopicList()
}
