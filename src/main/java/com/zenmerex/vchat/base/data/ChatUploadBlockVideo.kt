/*
 * Uploads a video part to the file service as multipart data, along with its length and offset.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitFileClient
import com.zenmerex.vchat.base.util.ext.asRequestBody

/**
 * Length and offset are converted to strings, then to request bodies like the other text fields.
 */
suspend fun chatUploadBlockVideo(param: CommonUploadParams) =
	WRetrofitFileClient.service.chatUploadBlockVideo(param.filePart,param.id.asRequestBody(),param.chatType.asRequestBody(),
		param.guid.asRequestBody(),param.length.toString().asRequestBody(),param.offset.toString().asRequestBody())
