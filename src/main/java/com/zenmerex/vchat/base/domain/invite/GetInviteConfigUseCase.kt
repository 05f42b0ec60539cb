/*
 * Fetches the invite configuration by passing straight through to the repository, which is
 * WRepository unless another IRepository is supplied.
 */
package com.zenmerex.vchat.base.domain.invite

import com.zenmerex.vchat.base.bean.network.invite.InviteConfigBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

//获取邀请配置
class GetInviteConfigUseCase(
    val repository: IRepository = WRepository
) : UseCase<Unit, InviteConfigBean>() {
    /**
     * Takes no input; whatever getInviteConfig returns or throws is passed on unchanged.
     */
    override suspend fun execute(params: Unit): InviteConfigBean {
        return repository.getInviteConfig()
    }
}
