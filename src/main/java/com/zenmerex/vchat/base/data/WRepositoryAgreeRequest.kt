package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryAgreeRequest
 * @Description 同意好友申请接口
 **/
suspend fun agreeRequest(id: String) = WRetrofitClient.service.agreeRequest(id)
