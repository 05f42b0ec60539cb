package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryApplyGroup
 * @Description 申请加入群聊接口
 **/
suspend fun applyGroup(param: ApplyGroupParams) =
    WRetrofitClient.service.applyGroup(param.code, param.reason)
