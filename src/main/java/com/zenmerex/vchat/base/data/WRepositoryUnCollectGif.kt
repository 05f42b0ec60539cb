/*
 * Sends the given gif id to the service's unCollectGif call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun unCollectGif(gifId: String) =
    WRetrofitClient.service.unCollectGif(gifId)
