/*
 * Forwards params.gifId and params.index to service.moveGifIndex, returning its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun moveGifIndex(params: GifOrderParams) = WRetrofitClient.service.moveGifIndex(params.gifId, params.index)
