/*
 * Fetches the feed notice status with no input through IProfileRepository.feedNoticeStatus;
 * execute returns a non-null FeedStatusBean even though the declared output is nullable.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.FeedStatusBean
import com.zenmerex.vchat.base.domain.UseCase

class FeedNoticeStatusUseCase(private val repository: IProfileRepository) :
    UseCase<Unit, FeedStatusBean?>() {
    override suspend fun execute(t: Unit): FeedStatusBean {
        return repository.feedNoticeStatus()
    }
}
