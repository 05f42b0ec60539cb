/*
 * Loads all message settings, taking no input and returning the MessageSettingAllBean from
 * messageSetting unchanged.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.MessageSettingAllBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class MessageSettingUseCase(val repository: IRepository = WRepository) :
    UseCase<Unit, MessageSettingAllBean>() {
    /**
     * params is Unit and unused, so callers pass Unit.
     */
    override suspend fun execute(params: Unit): MessageSettingAllBean {
        return repository.messageSetting()
    }
}
