/*
 * Fetches the feed match unread count from the repository; the Unit parameter carries nothing and
 * is not used.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.bean.network.feed.FeedMatchUnreadCount
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetFeedMatchUnreadCountUseCase(private val repository: IRepository) :
    UseCase<Unit, FeedMatchUnreadCount>() {
    override suspend fun execute(params: Unit): FeedMatchUnreadCount {
        return repository.getFeedMatchUnreadCount()
    }
}
