package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryAddFriendByCode
 * @Description 通过邀请码添加好友
 **/
suspend fun addFriendByCode(param: String) = WRetrofitClient.service.addFriendByCode(param)
