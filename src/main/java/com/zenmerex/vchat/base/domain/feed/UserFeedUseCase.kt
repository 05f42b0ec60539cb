/*
 * Fetches a user's feed list from the profile repository and returns that same object once each
 * entry's locationBean is filled in. The poi JSON string is decoded to a LocationBean through the
 * shared Moshi adapter on the IO dispatcher.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.UserFeedBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository
import com.zenmerex.vchat.base.domain.profile.UserFeedParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserFeedUseCase(private val repository: IProfileRepository) : UseCase<UserFeedParam, UserFeedBean>(){
    override suspend fun execute(param: UserFeedParam): UserFeedBean {
        return repository.userFeedList(param).also {
            withContext(Dispatchers.IO) {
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
