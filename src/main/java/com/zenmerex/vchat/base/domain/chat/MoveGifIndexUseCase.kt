/*
 * Forwards the gif order parameters to the repository's moveGifIndex and returns its EmptyData;
 * this class applies no ordering rules of its own.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.GifOrderParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class MoveGifIndexUseCase(val repository: IRepository = WRepository):UseCase<GifOrderParams, EmptyData>() {
    override suspend fun execute(params: GifOrderParams): EmptyData {
        return repository.moveGifIndex(params)
    }
}
