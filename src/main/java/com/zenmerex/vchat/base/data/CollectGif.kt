/*
 * Sends a GIF id to the server's collect request and returns its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun collectGif(gifId: String) =
	WRetrofitClient.service.collectGif(gifId)
