package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryBlockUser
 * @Description 屏蔽用户接口
 **/
suspend fun blockUser(userId: String) = WRetrofitClient.service.blockUser(userId)
