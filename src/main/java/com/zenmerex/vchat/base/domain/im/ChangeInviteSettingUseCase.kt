/*
 * Passes InvitationCodeParams straight to changeInviteSetting and returns its EmptyData unchanged.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.InvitationCodeParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Defaults to WRepository when built without arguments; pass another IRepository to replace it.
 */
class ChangeInviteSettingUseCase(val repository: IRepository = WRepository) :
    UseCase<InvitationCodeParams, EmptyData>() {
    override suspend fun execute(params: InvitationCodeParams): EmptyData =
        repository.changeInviteSetting(params)
}
