/*
 * Loads the square feed list from the repository and keeps the latest result in a local cache
 * file, so it can be read back without a network call. execute fetches the list, writes it as JSON
 * to the cache on the IO dispatcher, then fills in each feed's location from its poi string. local
 * reads and parses that same file.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.feed.SquareFeedListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.SquareFeedParams
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.loacal.LocalCacheHelper
import com.zenmerex.vchat.base.util.WowoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SquareFeedListUseCase(private val repository: IRepository) :
    UseCase<SquareFeedParams, SquareFeedListBean>() {
    /**
     * The cache file name is shared by the write in execute and the read in local, so both must
     * use the same value.
     */
    private val localFileName = "square_feed"
    override suspend fun execute(params: SquareFeedParams): SquareFeedListBean =
        repository.getSquareFeedList(params).also {
            withContext(Dispatchers.IO) {
                // Cache the fetched list, then parse each feed's poi into its location.
                val json =
                    WowoKit.moshi.adapter(SquareFeedListBean::class.java).toJson(it)
                LocalCacheHelper.saveLocal(json, localFileName)
                it.list.forEach { data ->
                    val feedListBean = data.feed
                    // Entries with a null feed are skipped.
                    if (feedListBean != null) {
                        if (feedListBean.poi.isNotEmpty()) {
                            feedListBean.locationBean = WowoKit.moshi
                                .adapter(LocationBean::class.java)
                                .fromJson(feedListBean.poi)
                        }
                    }
                }
            }
        }


    override suspend fun local(params: SquareFeedParams?): SquareFeedListBean? {
        return withContext(Dispatchers.IO) {
            val localInfo = LocalCacheHelper.getLocal(localFileName)
            // A missing or empty cache file, or JSON that fails to parse, yields null instead of
            // an exception.
            return@withContext try {
                if (localInfo.isNullOrEmpty()) {
                    null
                } else {
                    WowoKit.moshi.adapter(SquareFeedListBean::class.java).fromJson(localInfo)
                }
            } catch (e: Exception) {
                WowoLog.e(e)
                null
            }
        }
    }

}
