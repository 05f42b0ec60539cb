package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryApplyFriend
 * @Description 申请添加好友接口
 **/
suspend fun applyFriend(param: ApplyParam) =
    WRetrofitClient.service.applyFriend(param.remoteid, param.msg)
