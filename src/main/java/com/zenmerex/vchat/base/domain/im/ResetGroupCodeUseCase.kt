/*
 * Resets a group's invitation code by forwarding InvitationCodeParams to resetGroupCode and
 * returning its EmptyData.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.InvitationCodeParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Takes the same InvitationCodeParams as ChangeInviteSettingUseCase; only the repository call
 * differs.
 */
class ResetGroupCodeUseCase(val repository: IRepository = WRepository) :
    UseCase<InvitationCodeParams, EmptyData>() {
    override suspend fun execute(params: InvitationCodeParams): EmptyData =
        repository.resetGroupCode(params)
}
