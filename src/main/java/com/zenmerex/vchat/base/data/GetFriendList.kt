/*
 * Fetches the friend list from the shared Retrofit service in one suspending call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 好友列表
 */
suspend fun getFriendList(): FriendListData {
    return WRetrofitClient.service.getFriendList()
}
