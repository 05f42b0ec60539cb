/*
 * Forwards the string parameter to the repository's unCollectGif and returns its EmptyData,
 * mirroring CollectGifUseCase with the same string input.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class UnCollectGifUseCase(val repository: IRepository = WRepository) : UseCase<String, EmptyData>() {
    override suspend fun execute(params: String): EmptyData {
        return repository.unCollectGif(params)
    }
}
