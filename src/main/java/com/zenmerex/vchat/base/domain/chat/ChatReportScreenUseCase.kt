/*
 * Forwards the string parameter unchanged to the repository's reportScreen and returns the
 * EmptyData it yields, adding no validation of its own.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class ChatReportScreenUseCase (val repository: IRepository = WRepository): UseCase<String, EmptyData>(){
    override suspend fun execute(params: String): EmptyData {
        return repository.reportScreen(params)
    }
}
