package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitFileClient
import com.zenmerex.vchat.base.util.ext.asRequestBody

/**
 * @ClassName WRepositoryChatUploadBlockImage
 * @Description 聊天上传分块图片
 **/
suspend fun chatUploadBlockImage(param: CommonUploadParams) = WRetrofitFileClient.service.chatUploadBlockImage(
    param.filePart,
    param.id.asRequestBody(),
    param.chatType.asRequestBody(),
    param.guid.asRequestBody(),
    param.length.toString().asRequestBody(),
    param.offset.toString().asRequestBody(),
)
