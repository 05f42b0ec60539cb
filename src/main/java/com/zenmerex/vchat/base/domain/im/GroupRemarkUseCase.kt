/*
 * Submits a group remark via the repository's groupRemark and returns its nullable EmptyData
 * result.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.GroupRemarkParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Has no default repository, so every caller must supply the IRepository.
 */
class GroupRemarkUseCase(val repository: IRepository) :
    UseCase<GroupRemarkParams, EmptyData?>() {
    override suspend fun execute(params: GroupRemarkParams): EmptyData? {
        return repository.groupRemark(params)
    }
}
