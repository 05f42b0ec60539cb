/*
 * Uploads a whole video file as multipart data, with the id and chat type as text parts.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitFileClient
import com.zenmerex.vchat.base.util.ext.asRequestBody

suspend fun chatUploadVideo(param: CommonUploadParams) =
	WRetrofitFileClient.service.chatUploadVideo(param.filePart,param.id.asRequestBody(),param.chatType.asRequestBody())
