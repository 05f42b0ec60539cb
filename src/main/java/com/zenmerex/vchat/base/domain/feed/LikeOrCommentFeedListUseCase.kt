/*
 * Fetches a like-or-comment feed list from the repository, then walks every item and parses each
 * nested feed's poi JSON into its locationBean, changing the returned bean in place.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.feed.LikeOrCommentFeedListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LikeOrCommentParams
import com.zenmerex.vchat.base.domain.UseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeOrCommentFeedListUseCase(private val repository: IRepository): UseCase<LikeOrCommentParams,LikeOrCommentFeedListBean>() {
    override suspend fun execute(params: LikeOrCommentParams): LikeOrCommentFeedListBean {
        val data = repository.getLikeOrCommentFeedList(params)
        // Parse each feed's poi JSON into a LocationBean off the calling thread
        withContext(Dispatchers.IO){
            // Items are handled in order; those with an empty poi are skipped, and one malformed
            // poi makes Moshi throw, aborting the loop and the whole call.
            data.list.forEach { item ->
                if(item.feed.poi.isNotEmpty()){
                    item.feed.locationBean = WowoKit.moshi.adapter(LocationBean::class.java).fromJson(item.feed.poi)
                }
            }
        }
        return data
    }
}
