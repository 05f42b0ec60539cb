/*
 * Publishes a moment through the profile repository. It then decodes the returned feedDetailBean's
 * poi JSON into its locationBean on the IO dispatcher, so callers receive the published detail
 * with the location already parsed.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.feed.FeedPublishResultBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository
import com.zenmerex.vchat.base.domain.profile.PublishMomentParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MomentPublishUseCase(private val repository: IProfileRepository) :
    UseCase<PublishMomentParam, FeedPublishResultBean>() {
    override suspend fun execute(input: PublishMomentParam): FeedPublishResultBean {
        val result = repository.publishMoment(input)
        withContext(Dispatchers.IO) {
            // The bean is filled only when the server sent a non-empty poi. Parsing is skipped
            // otherwise, and a malformed poi string makes fromJson throw after the publish has
            // already succeeded.
            if (result.feedDetailBean.poi.isNotEmpty()) {
                result.feedDetailBean.locationBean = WowoKit.moshi.adapter(LocationBean::class.java)
                    .fromJson(result.feedDetailBean.poi)
            }
        }
        return result
    }
}
