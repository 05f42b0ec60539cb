/*
 * Follows a user through the repository, then posts a FollowEvent on the default EventBus so
 * subscribers can react to the change.
 */
package com.zenmerex.vchat.base.domain.follow

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.FollowUserParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.event.follow.FollowEvent
import org.greenrobot.eventbus.EventBus

class FollowUserUseCase(private val repository: IRepository) :
    UseCase<FollowUserParams, EmptyData>() {

    override suspend fun execute(params: FollowUserParams): EmptyData {
        val emptyData = repository.followUser(params)
        // The event is posted only after followUser returns; if that call throws, no event goes
        // out.
        EventBus.getDefault().post(FollowEvent(true))
        return emptyData
    }
}
