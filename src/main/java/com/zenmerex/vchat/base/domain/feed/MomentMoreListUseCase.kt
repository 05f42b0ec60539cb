/*
 * Does the same work as the first-page list, but for the next page from getMomentMoreList. The
 * repository result is fetched first, and then each item's poi string is decoded into its
 * locationBean on the IO dispatcher.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.FeedListBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.FeedListParam
import com.zenmerex.vchat.base.domain.profile.IProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MomentMoreListUseCase(private val repository: IProfileRepository) :
    UseCase<FeedListParam, FeedListBean>() {
    override suspend fun execute(input: FeedListParam): FeedListBean {
        val feedList = repository.getMomentMoreList(input)
        withContext(Dispatchers.IO) {
            feedList.list.forEach {
                // An empty poi leaves locationBean untouched. A poi of JSON null sets it to null,
                // and malformed JSON throws out of execute.
                if (it.poi.isNotEmpty()) {
                    it.locationBean = WowoKit.moshi.adapter(LocationBean::class.java)
                        .fromJson(it.poi)
                }
            }
        }
        return feedList
    }
}
