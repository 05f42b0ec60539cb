package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

/**
 * @ClassName WRepositoryChangeInviteSetting
 * @Description 设置群是否能被邀请码进群
 **/
suspend fun changeInviteSetting(param: InvitationCodeParams) =
    WRetrofitClient.service.changeInviteSetting(param.gid, param.toggle)
