/*
 * Loads a feed's detail from the profile repository, then fills its locationBean by parsing the
 * poi JSON string with the shared Moshi adapter before returning that same object.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedDetailUseCase(private val repository: IProfileRepository): UseCase<String, FeedDetailBean>() {
    override suspend fun execute(param: String):FeedDetailBean {
        val detail = repository.feedDetail(param)
        // Parse the poi JSON into a LocationBean off the calling thread
        withContext(Dispatchers.IO){
            // An empty poi skips parsing and leaves locationBean untouched; malformed JSON makes
            // the Moshi adapter throw, so the whole call fails.
            if (detail.poi.isNotEmpty()){
                detail.locationBean = WowoKit.moshi.adapter(LocationBean::class.java).fromJson(detail.poi)
            }
        }
        return detail
    }

}
