/*
 * Sends a FeedPrivacyBean to the profile repository's changeMomentPrivacy call and returns its
 * EmptyData unchanged, adding no checks on the bean's fields.
 */
package com.zenmerex.vchat.base.domain.feed

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.bean.network.FeedPrivacyBean
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.profile.IProfileRepository

class MomentChangePrivacyUseCase(private val repository: IProfileRepository): UseCase<FeedPrivacyBean, EmptyData>() {
    override suspend fun execute(param: FeedPrivacyBean): EmptyData {
        return  repository.changeMomentPrivacy(param)
    }
}
