/*
 * Joins a group by forwarding GroupParams to joinGroup and returning its GroupInfoBean, which may
 * be null.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.data.GroupParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class JoinGroupUseCase(val repository: IRepository = WRepository) :
    UseCase<GroupParams, GroupInfoBean?>() {
    /**
     * A null result passes straight through; callers must handle it.
     */
    override suspend fun execute(params: GroupParams): GroupInfoBean? {
        return repository.joinGroup(params)
    }
}
