/*
 * Hands the AliasParams object whole to repository.setAlias and returns its EmptyData; WRepository
 * is used when no repository is supplied.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.AliasParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCSetAlias(val repository: IRepository = WRepository) :
    UseCase<AliasParams, EmptyData>() {

    override suspend fun execute(params: AliasParams): EmptyData {
        return repository.setAlias(params)
    }

}
