/*
 * Loads the follow recommendation list from the shared service, sending no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * 获取推荐关注
 */
suspend fun getFollowRecommendList(): FollowRecommendListData {
    return WRetrofitClient.service.getFollowRecommendList()
}
