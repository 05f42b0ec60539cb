/*
 * Loads a page of moments for the given FeedListParam from the profile repository. It then fills
 * each item's locationBean by parsing the item's poi JSON string with the shared Moshi instance,
 * and returns that same, changed FeedListBean.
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

class MomentListUseCase(private val repository: IProfileRepository) :
        UseCase<FeedListParam, FeedListBean>() {
    override suspend fun execute(input: FeedListParam): FeedListBean {
        val feedList = repository.getMomentList(input)
        withContext(Dispatchers.IO) {
            feedList.list.forEach {
                // Items with an empty poi are skipped and keep their existing locationBean. A
                // malformed poi makes fromJson throw, which fails the whole call.
                if (it.poi.isNotEmpty()) {
                    it.locationBean = WowoKit.moshi.adapter(LocationBean::class.java)
                            .fromJson(it.poi)
                }
            }
        }
        return feedList
    }
}
