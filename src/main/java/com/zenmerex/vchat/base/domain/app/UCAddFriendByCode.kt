/*
 * Forwards the String params unchanged to repository.addFriendByCode and returns EmptyData; the
 * repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCAddFriendByCode(val repository: IRepository = WRepository) :
    UseCase<String, EmptyData>() {

    override suspend fun execute(params: String): EmptyData {
        return repository.addFriendByCode(params)
    }

}
