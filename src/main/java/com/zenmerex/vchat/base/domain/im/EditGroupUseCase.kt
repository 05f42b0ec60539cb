/*
 * Applies a group edit through the repository's editGroup and hands back the resulting
 * GroupInfoBean, which is non-null by its declared type.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.data.EditGroupParam
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Returns the group info from editGroup.
 */
class EditGroupUseCase(val repository: IRepository = WRepository) :
    UseCase<EditGroupParam, GroupInfoBean>() {
    override suspend fun execute(param: EditGroupParam): GroupInfoBean {
        // Exceptions from editGroup are not caught here.
        return repository.editGroup(param)
    }
}
