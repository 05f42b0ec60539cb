package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Loads a group's profile by id through IRepository.getGroupProfile.
 */
class GroupInfoUseCase(val repository: IRepository) :
    UseCase<String, GroupInfoBean>() {

    /**
     * A group the server does not return ends as an Error result, never a null one.
     */
    override suspend fun execute(t: String): GroupInfoBean {
        return repository.getGroupProfile(t)
    }
}
