/*
 * Asks the repository, WRepository by default, for validation info for the given parameters and
 * returns its string unchanged.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ValidateInfoParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCVerificationUseCase(
    val repository: IRepository = WRepository
) : UseCase<ValidateInfoParams, String>() {

    override suspend fun execute(params: ValidateInfoParams): String {
        return repository.getValidateInfo(params)

    }

}
