/*
 * Fetches a ContactListBean by passing the Unit input through to the repository's getContactList,
 * adding no processing, filtering or caching of its own here.
 */
package com.zenmerex.vchat.base.domain.friend

import com.zenmerex.vchat.base.bean.network.ContactListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetContactListUseCase(val repository: IRepository = WRepository): UseCase<Unit, ContactListBean>(){
    override suspend fun execute(input: Unit): ContactListBean {
        return repository.getContactList(input)
    }
}
