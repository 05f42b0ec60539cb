/*
 * Fetches the nearby feed and keeps its first page as a JSON file that local() can read back.
 * execute() gets the page from the repository. On the IO dispatcher it then caches the page when
 * score is empty, and turns each feed's poi string into a LocationBean. local() decodes that same
 * file and repeats the poi parsing.
 */
package com.zenmerex.vchat.base.domain.nearby

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.nearby.NearbyBean
import com.zenmerex.vchat.base.bean.network.nearby.NearbyFeedListBean
import com.zenmerex.vchat.base.data.GetNearbyFeedListParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.loacal.LocalCacheHelper
import com.zenmerex.vchat.base.util.WowoLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetNearbyFeedListUseCase(
    val repository: IRepository = WRepository
) : UseCase<GetNearbyFeedListParams, NearbyFeedListBean>() {

    /**
     * Shared by execute() and local(). local() finds nothing until an execute() with an empty
     * score has run.
     */
    private val localFileName = "nearby_feed"

    override suspend fun execute(parameters: GetNearbyFeedListParams): NearbyFeedListBean {
        val result = repository.getNearbyFeedList(parameters)
        withContext(Dispatchers.IO) {
            result.list.forEach { bean: NearbyBean ->
                // first page (no score cursor) is cached for offline display
                if (parameters.score.isEmpty()) {
                    val json = WowoKit.moshi.adapter(NearbyFeedListBean::class.java).toJson(result)
                    LocalCacheHelper.saveLocal(json, localFileName)
                }
                bean.feed?.let { feed ->
                    if (feed.poi.isNotEmpty()) {
                        // Nothing in execute() catches errors, so a malformed poi string makes the
                        // call throw.
                        feed.locationBean =
                            WowoKit.moshi.adapter(LocationBean::class.java).fromJson(feed.poi)
                    }
                }
            }

        }

        return result
    }

    /**
     * Returns null when the cache file is missing, empty or unparsable. Parse errors are logged,
     * not thrown.
     */
    override suspend fun local(parameters: GetNearbyFeedListParams?): NearbyFeedListBean? {
        var result :NearbyFeedListBean? = null
        withContext(Dispatchers.IO) {
            var local: String? = LocalCacheHelper.getLocal(localFileName)
            try {
                if (local != null && local.isNotEmpty()) {
                    result = WowoKit.moshi.adapter(NearbyFeedListBean::class.java).fromJson(local ?: "")
                    // The poi strings are parsed again, so cached items expose locationBean just
                    // like fresh ones.
                    result?.list?.forEach { bean: NearbyBean ->
                        bean.feed?.let { feed ->
                            if (feed.poi.isNotEmpty()) {
                                feed.locationBean =
                                    WowoKit.moshi.adapter(LocationBean::class.java).fromJson(feed.poi)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                WowoLog.e(e)
            }


        }

        return result
    }
}
