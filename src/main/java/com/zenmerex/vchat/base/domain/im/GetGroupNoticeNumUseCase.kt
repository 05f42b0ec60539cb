/*
 * Fetches the group notice count with no input, calling getGroupNoticeStatus and returning its
 * GroupNoticeNumBean directly.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.GroupNoticeNumBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetGroupNoticeNumUseCase(val repository: IRepository = WRepository) :
    UseCase<Unit, GroupNoticeNumBean>() {
    /**
     * params is Unit and ignored, so callers pass Unit.
     */
    override suspend fun execute(params: Unit): GroupNoticeNumBean {
        return repository.getGroupNoticeStatus()
    }
}
