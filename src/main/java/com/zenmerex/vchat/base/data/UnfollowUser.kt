package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/** 取消关注用户。 */
suspend fun unfollowUser(params: UnfollowUserParams) = WRetrofitClient.service.unfollowUser(params.userId)
