/*
 * Requests a page of the follow list, passing userId, index and count from FollowListParams as
 * named arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 关注列表
 */
suspend fun getFollowList(params: FollowListParams): FollowListData {
    return WRetrofitClient.service.getFollowList(userId = params.userId, index = params.index, count = params.count)
}
