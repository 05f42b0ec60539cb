package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitFileClient
import com.zenmerex.vchat.base.util.ext.asRequestBody

/**
 * @ClassName WRepositoryChatUploadAudio
 * @Description 聊天上传语音
 **/
suspend fun chatUploadAudio(param: CommonUploadParams) = WRetrofitFileClient.service.chatUploadAudio(
    param.filePart,
    param.id.asRequestBody(),
    param.chatType.asRequestBody(),
)
