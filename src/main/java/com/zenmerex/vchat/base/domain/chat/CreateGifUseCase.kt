/*
 * Forwards the gif creation parameters to the repository's createGif and returns its GifInfoBean;
 * the repository defaults to WRepository but can be injected.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.GifInfoBean
import com.zenmerex.vchat.base.data.CreateGifParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class CreateGifUseCase(val repository: IRepository = WRepository) : UseCase<CreateGifParams, GifInfoBean>() {
    override suspend fun execute(params: CreateGifParams): GifInfoBean {
       return repository.createGif(params)
    }
}
