package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/** 移除粉丝。 */
suspend fun unfans(params: UnfansParams) = WRetrofitClient.service.unfans(params.userId)
