/*
 * Fetches the invite share picture by delegating to the repository's sharePic call, using
 * WRepository when no other IRepository is given.
 */
package com.zenmerex.vchat.base.domain.invite

import com.zenmerex.vchat.base.bean.network.invite.InvitePicBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 获取邀请分享图片 UseCase
 */
class GetInviteShareImageUseCase(
    val repository: IRepository = WRepository
) : UseCase<Unit, InvitePicBean>() {
    /**
     * The Unit parameter is ignored; the InvitePicBean comes directly from sharePic, with no
     * caching here.
     */
    override suspend fun execute(params: Unit): InvitePicBean {
        return repository.sharePic()
    }
}
