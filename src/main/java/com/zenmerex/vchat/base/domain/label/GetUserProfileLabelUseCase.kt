/*
 * Fetches a user's profile labels by passing GetUserProfileLabelParams to the repository, which
 * defaults to WRepository, and returning its UserProfileLabelBean.
 */
package com.zenmerex.vchat.base.domain.label

import com.zenmerex.vchat.base.bean.network.label.UserProfileLabelBean
import com.zenmerex.vchat.base.data.GetUserProfileLabelParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

//获取用户资料标签
class GetUserProfileLabelUseCase(
    val repository: IRepository = WRepository
) : UseCase<GetUserProfileLabelParams, UserProfileLabelBean>() {
    /**
     * Pure delegation: no post-processing, so the bean is exactly what getUserProfileLabel
     * produced.
     */
    override suspend fun execute(params: GetUserProfileLabelParams): UserProfileLabelBean {
        return repository.getUserProfileLabel(params)
    }
}
