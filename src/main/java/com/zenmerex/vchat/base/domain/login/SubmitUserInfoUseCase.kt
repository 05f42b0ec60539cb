/*
 * Wraps the repository's submitUserInfo call as a UseCase, turning a LoginParam into the
 * UserInfoBeanWrap the repository returns.
 */
package com.zenmerex.vchat.base.domain.login

import com.zenmerex.vchat.base.bean.UserInfoBeanWrap
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.LoginParam
import com.zenmerex.vchat.base.domain.UseCase

class SubmitUserInfoUseCase(val repository: IRepository): UseCase<LoginParam, UserInfoBeanWrap>() {
    override suspend fun execute(params: LoginParam): UserInfoBeanWrap = repository.submitUserInfo(params)
}
