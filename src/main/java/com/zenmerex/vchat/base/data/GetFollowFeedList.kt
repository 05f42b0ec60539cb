/*
 * Requests followed-feed entries, passing score, count and isSkipOwner by position, so their order
 * must match the service method's parameters.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 关注的动态列表
 */
suspend fun getFollowFeedList(params: FollowFeedListParams): FollowFeedListData {
    return WRetrofitClient.service.getFollowFeedList(params.score, params.count, params.isSkipOwner)
}
