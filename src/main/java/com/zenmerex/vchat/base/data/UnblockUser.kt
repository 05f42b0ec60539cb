package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/** 取消拉黑（解除屏蔽）。 */
suspend fun unblockUser(userId: String) = WRetrofitClient.service.unblockUser(userId)
