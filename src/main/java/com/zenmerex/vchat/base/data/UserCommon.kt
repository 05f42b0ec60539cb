package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/** 按用户 ID 请求 userCommon 接口。 */
suspend fun userCommon(params: UserCommonParams) = WRetrofitClient.service.userCommon(params.userId)
