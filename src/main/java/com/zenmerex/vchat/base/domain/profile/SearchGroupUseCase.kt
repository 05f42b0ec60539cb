/*
 * Looks up a group by keyword through the repository and returns its GroupInfoBean.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.GroupInfoBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class SearchGroupUseCase (val repository: IRepository) : UseCase<String, GroupInfoBean>() {
    /**
     * The keyword is forwarded unchanged, even when empty.
     */
    override suspend fun execute(keyword: String): GroupInfoBean {
        return repository.searchGroup(keyword)
    }

}
