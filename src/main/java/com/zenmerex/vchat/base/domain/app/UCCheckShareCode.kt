/*
 * Passes the String params to repository.checkCode and returns the ShareCodeBean it produces; the
 * repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.share.ShareCodeBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCCheckShareCode(val repository: IRepository = WRepository) :
    UseCase<String, ShareCodeBean>() {

    override suspend fun execute(params: String): ShareCodeBean {
        return repository.checkCode(params)
    }

}
