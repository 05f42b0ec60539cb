package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.SetMessageQuietParam
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class SetMessageQuietUseCase(val repository: IRepository = WRepository) :
    UseCase<SetMessageQuietParam, String>() {
    /**
     * Returns the non-null String from setMessageQuiet; the param is forwarded unchanged.
     */
    override suspend fun execute(param: SetMessageQuietParam): String = repository.setMessageQuiet(
        param
    )
}
