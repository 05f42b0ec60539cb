/*
 * Forwards a string parameter to the repository's innerUpgrade call and returns the resulting
 * AppUpGradeBean unchanged, with no extra processing.
 */
package com.zenmerex.vchat.base.domain.common

import com.zenmerex.vchat.base.bean.network.app.AppUpGradeBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class InnerUpgradeUseCase(val repository: IRepository): UseCase<String, AppUpGradeBean>() {
    override suspend fun execute(param: String): AppUpGradeBean {
        return repository.innerUpgrade(param)
    }
}
