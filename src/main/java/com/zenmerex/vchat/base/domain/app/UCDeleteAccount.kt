/*
 * Passes its Unit params on to repository.deleteAccount and returns the EmptyData result; the
 * repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCDeleteAccount(val repository: IRepository = WRepository) : UseCase<Unit, EmptyData>() {

    override suspend fun execute(params: Unit): EmptyData {
        return repository.deleteAccount(params)
    }

}
