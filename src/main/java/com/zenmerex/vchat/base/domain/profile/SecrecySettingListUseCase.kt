package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.SecrecySettingBean
import com.zenmerex.vchat.base.domain.UseCase
import m.w

class SecrecySettingListUseCase(private val repository: IProfileRepository) : UseCase<w, SecrecySettingBean>() {
    /**
     * The param is never read; getSecrecySettingList is called with no arguments.
     */
    override suspend fun execute(param: w): SecrecySettingBean {
        return repository.getSecrecySettingList()
    }

}
