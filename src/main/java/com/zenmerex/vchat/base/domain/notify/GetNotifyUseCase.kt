/*
 * Reads the notification state through IRepository.getNotifyState and takes no input; execute
 * narrows the declared nullable NotifyBean output to a non-null NotifyBean.
 */
package com.zenmerex.vchat.base.domain.notify

import com.zenmerex.vchat.base.bean.network.notify.NotifyBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase

class GetNotifyUseCase(private val repository: IRepository) :
    UseCase<Unit, NotifyBean?>() {

    override suspend fun execute(t: Unit): NotifyBean {
        return repository.getNotifyState()
    }
}
