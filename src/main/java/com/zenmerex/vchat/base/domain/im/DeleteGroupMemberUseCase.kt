/*
 * Removes a group member by forwarding GroupParams to deleteGroupMember and returning its
 * EmptyData result unchanged.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.GroupParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class DeleteGroupMemberUseCase(val repository: IRepository = WRepository) :
    UseCase<GroupParams, EmptyData>() {
    /**
     * The params are not validated here; they reach the repository exactly as given.
     */
    override suspend fun execute(params: GroupParams): EmptyData =
        repository.deleteGroupMember(params)
}
