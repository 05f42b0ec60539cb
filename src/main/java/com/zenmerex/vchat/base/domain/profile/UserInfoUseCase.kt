/*
 * Passes UserParams to the repository's getUserProfile and returns its UserInfoBeanWrap unchanged.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.UserInfoBeanWrap
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.UserParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Get user info.
 * 获取用户信息
 */
class UserInfoUseCase(val repository: IRepository) : UseCase<UserParams, UserInfoBeanWrap>() {

    /**
     * No caching, checks or mapping happen in this class.
     */
    override suspend fun execute(params: UserParams): UserInfoBeanWrap {
        return repository.getUserProfile(params)
    }
}
