/*
 * Loads a page of group notices by passing ListParams to IRepository.groupNoticeList and returning
 * the non-null GroupNoticeListBean as it arrives.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.GroupNoticeListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ListParams
import com.zenmerex.vchat.base.domain.UseCase

class GroupNoticeListUseCase(val repository: IRepository) :
    UseCase<ListParams, GroupNoticeListBean>() {

    override suspend fun execute(t: ListParams): GroupNoticeListBean {
        return repository.groupNoticeList(t)
    }

}
