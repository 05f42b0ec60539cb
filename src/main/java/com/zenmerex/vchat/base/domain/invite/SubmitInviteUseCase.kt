/*
 * Submits an invite code by forwarding the caller's SubmitInviteParams to the repository, which
 * defaults to WRepository, and returns its InviteResultBean.
 */
package com.zenmerex.vchat.base.domain.invite

import com.zenmerex.vchat.base.bean.network.invite.InviteResultBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.SubmitInviteParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 提交邀请码 UseCase
 */
class SubmitInviteUseCase(
    val repository: IRepository = WRepository
) : UseCase<SubmitInviteParams, InviteResultBean>() {
    /**
     * The params object is passed through untouched, so any checking of the code happens in the
     * repository or beyond.
     */
    override suspend fun execute(params: SubmitInviteParams): InviteResultBean {
        return repository.submitInviteCode(params)
    }
}
