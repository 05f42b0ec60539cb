/*
 * Forwards the string parameter to the repository's getGifList and returns the GifListBean
 * unchanged, with no caching or checks in this class.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.GifListBean
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class GifListUseCase(val repository: IRepository = WRepository) :UseCase<String, GifListBean>(){
    override suspend fun execute(params: String): GifListBean {
       return repository.getGifList(params)
    }
}
