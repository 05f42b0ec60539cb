/*
 * Sets a remark on a user by passing the RemarkUserParam unchanged to the repository's remarkUser
 * call.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.RemarkUserParam
import com.zenmerex.vchat.base.domain.UseCase

class RemarkUserUseCase(val repository: IRepository) : UseCase<RemarkUserParam, UserInfoBean>() {
    /**
     * The returned UserInfoBean is not checked or mapped here.
     */
    override suspend fun execute(param: RemarkUserParam): UserInfoBean {
        return repository.remarkUser(param)
    }
}
