/*
 * Loads a topic feed page from the repository and returns that same object after filling in each
 * feed's locationBean. The fill-in parses the feed's poi JSON string with the shared Moshi
 * instance and runs on the IO dispatcher.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.feed.TopicFeedListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.TopicFeedParams
import com.zenmerex.vchat.base.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TopicFeedListUseCase(private val repository : IRepository) :UseCase<TopicFeedParams,TopicFeedListBean >(){
    override suspend fun execute(param: TopicFeedParams): TopicFeedListBean {
        return repository.getTopicFeedList(param).also {
            withContext(Dispatchers.IO) {
                // Feeds with an empty poi are skipped and keep any locationBean they already had,
                // so unparsed items are never overwritten.
                it.list.forEach { feed ->
                    if (feed.poi.isNotEmpty()) {
                        feed.locationBean = WowoKit.moshi.adapter(LocationBean::class.java)
                            .fromJson(feed.poi)
                    }
                }
            }
        }
    }
}
