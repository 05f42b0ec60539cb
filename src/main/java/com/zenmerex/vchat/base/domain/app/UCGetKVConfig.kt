/*
 * Passes its Unit params to repository.getKVConfig and returns the raw String unparsed; the
 * repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCGetKVConfig(val repository: IRepository = WRepository) : UseCase<Unit, String>() {

    override suspend fun execute(params: Unit): String {
        return repository.getKVConfig(params)
    }

}
