/*
 * Reports a chat by forwarding ReportChatParams to reportChat and returning its nullable
 * EmptyData.
 */
package com.zenmerex.vchat.base.domain.im

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ReportChatParams
import com.zenmerex.vchat.base.domain.UseCase

/**
 * Has no default, so an IRepository must be supplied.
 */
class ReportChatUseCase(val repository: IRepository) :
    UseCase<ReportChatParams, EmptyData?>() {
    override suspend fun execute(params: ReportChatParams): EmptyData? {
        return repository.reportChat(params)
    }
}
