/*
 * Creates a GIF on the server from its guid, width, height and name.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun createGif(param: CreateGifParams) =
	WRetrofitClient.service.createGif(param.guid,param.width,param.height,param.name)
