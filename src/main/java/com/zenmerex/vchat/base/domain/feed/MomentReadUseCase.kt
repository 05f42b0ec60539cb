/*
 * Fetches the moment read list from the profile repository and, before returning it, parses each
 * entry's non-empty poi JSON string into its locationBean on the IO dispatcher.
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

class MomentReadUseCase(private val repository: IProfileRepository) :
    UseCase<FeedListParam, FeedListBean>() {

    override suspend fun execute(param: FeedListParam): FeedListBean = repository.getMomentReadList(param).also {
        withContext(Dispatchers.IO) {
            it.list.forEach { data ->
                if (data.poi.isNotEmpty()) {
                    data.locationBean = WowoKit.moshi.adapter(LocationBean::class.java)
                        .fromJson(data.poi)
                }
            }
        }
    }
}
