/*
 * Forwards the string parameter to the repository's collectGif and returns the EmptyData it
 * yields, adding no validation of its own.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class CollectGifUseCase(val repository: IRepository = WRepository) : UseCase<String, EmptyData>() {
    override suspend fun execute(params: String): EmptyData {
        return repository.collectGif(params)
    }
}
