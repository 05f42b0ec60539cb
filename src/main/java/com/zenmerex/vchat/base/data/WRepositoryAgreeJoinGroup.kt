package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryAgreeJoinGroup
 * @Description 同意入群申请接口
 **/
suspend fun agreeJoinGroup(param: String) = WRetrofitClient.service.agreeJoinGroup(param)
