/*
 * Obtains a RequestListBean from the repository's getRequestList, passing Unit through; nothing is
 * filtered or cached here, so every call reaches the repository.
 */
package com.zenmerex.vchat.base.domain.friend

import com.zenmerex.vchat.base.bean.network.RequestListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class RequestListUseCase(val repository: IRepository = WRepository): UseCase<Unit, RequestListBean>(){
    override suspend fun execute(input: Unit): RequestListBean {
        return repository.getRequestList(input)
    }
}
