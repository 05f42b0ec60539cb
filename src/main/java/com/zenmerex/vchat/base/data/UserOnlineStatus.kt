package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/** 查询用户在线状态。 */
suspend fun userOnlineStatus(userId: String) = WRetrofitClient.service.userOnlineStatus(userId)
