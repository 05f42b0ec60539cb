/*
 * Loads the friend list from the repository and, when it is non-empty, stores it in the IM
 * database and the user cache before optionally posting a change signal.
 */
package com.zenmerex.vchat.base.domain.friend

import com.zenmerex.vchat.base.bean.network.UserListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.im.IMDBHelper

class GetFriendUseCase(val repository: IRepository = WRepository, val needToNotify: Boolean = true): UseCase<Unit, UserListBean>(){
    override suspend fun execute(input: Unit): UserListBean {
        val friendListBean = repository.getFriendList(input)
        // An empty list returns at once, so neither store is written and no change is posted.
        if (friendListBean.list.isEmpty()) return friendListBean
        IMDBHelper.saveFriendUserList(friendListBean.list)
        KAKAUserCache.updateFriendMap(friendListBean.list)
        if (needToNotify)
            friendStateChangeLiveData.postIncrease()
        return friendListBean
    }
}
