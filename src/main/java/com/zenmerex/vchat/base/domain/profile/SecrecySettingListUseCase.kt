/*
 * Fetches secrecy settings via IProfileRepository.getSecrecySettingList. The Unit parameter is
 * ignored, so callers pass Unit only to satisfy the UseCase signature.
 */
package com.zenmerex.vchat.base.domain.profile

import com.zenmerex.vchat.base.bean.network.SecrecySettingBean
import com.zenmerex.vchat.base.domain.UseCase

class SecrecySettingListUseCase(private val repository: IProfileRepository) : UseCase<Unit, SecrecySettingBean>() {
    override suspend fun execute(param: Unit): SecrecySettingBean {
        return repository.getSecrecySettingList()
    }

}
