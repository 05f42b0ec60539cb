/*
 * Loads a page of feed matches from the repository, then fills in the location of each match's
 * left and right feed before returning the list. Each feed may carry its location as a JSON string
 * in poi. That string is decoded with the shared Moshi instance into a LocationBean on the IO
 * dispatcher. The beans are changed in place, and the same object the repository returned is
 * passed back.
 */
package com.zenmerex.vchat.base.domain.match

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchListBean
import com.zenmerex.vchat.base.data.FeedMatchListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetFeedMatchListUseCase(private val repository: IRepository) :
    UseCase<FeedMatchListParams, FeedMatchListBean>() {
    override suspend fun execute(params: FeedMatchListParams): FeedMatchListBean {
        val feedMatchList = repository.getFeedMatchList(params)
        // Parse each feed's poi JSON into its location bean
        withContext(Dispatchers.IO) {
            feedMatchList.list.forEach {
                // A null or empty poi is skipped and leaves locationBean as it was. Malformed JSON
                // makes the Moshi adapter throw, and that ends the whole call.
                it.leftFeed?.poi?.apply { if (isNotEmpty()) it.leftFeed!!.locationBean = WowoKit.moshi.adapter(LocationBean::class.java).fromJson(this) }
                it.rightFeed?.poi?.apply { if (isNotEmpty()) it.rightFeed!!.locationBean = WowoKit.moshi.adapter(LocationBean::class.java).fromJson(this) }
            }
        }
        // All locations are already set here, because withContext suspends until its block has
        // finished.
        return feedMatchList
    }
}
