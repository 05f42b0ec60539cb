/*
 * Calls repository.getWebSession with its Unit params and returns the WebSessionBean without any
 * processing; the repository defaults to WRepository.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.app.WebSessionBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UCGetWebSession(val repository: IRepository = WRepository) :
    UseCase<Unit, WebSessionBean>() {

    override suspend fun execute(params: Unit): WebSessionBean {
        return repository.getWebSession(params)
    }

}
