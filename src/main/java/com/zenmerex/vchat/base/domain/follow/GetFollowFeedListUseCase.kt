/*
 * Fetches the feed list of followed users, then fills in each feed's locationBean by parsing its
 * poi JSON text with Moshi, and returns the same response object it received.
 */
package com.zenmerex.vchat.base.domain.follow

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.follow.FollowUserFeedList
import com.zenmerex.vchat.base.data.FollowFeedListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取关注用户动态
 */
class GetFollowFeedListUseCase(private val repository: IRepository)
    :UseCase<FollowFeedListParams, FollowUserFeedList>(){
    override suspend fun execute(params: FollowFeedListParams): FollowUserFeedList {
        val response = repository.getFollowFeedList(params)
        // Parsing runs on the IO dispatcher. Feeds with an empty poi keep their existing
        // locationBean, and malformed JSON makes Moshi throw, which fails the whole call.
        withContext(Dispatchers.IO) {
            response.list.forEach { feed ->
                if (feed.poi.isNotEmpty()) {
                    val location = WowoKit.moshi.adapter(LocationBean::class.java).fromJson(feed.poi)
                    feed.locationBean = location
                }
            }
        }
        return response
    }
}
