/*
 * Uploads an image as a multipart request through the file client, with the id and chat type.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitFileClient
import com.zenmerex.vchat.base.util.ext.asRequestBody

/**
 * The result type comes from the service method, inferred through the expression body.
 */
suspend fun chatUploadImage(param: CommonUploadParams) =
	WRetrofitFileClient.service.chatUploadImage(param.filePart,param.id.asRequestBody(),param.chatType.asRequestBody())
