/*
 * Submits a group application by passing ApplyGroupParams to IRepository.applyGroup and returns
 * the nullable String reply untouched.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.data.ApplyGroupParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class ApplyGroupUseCase(val repository: IRepository) :
    UseCase<ApplyGroupParams, String?>() {

    override suspend fun execute(t: ApplyGroupParams): String? {
        return repository.applyGroup(t)
    }

}
