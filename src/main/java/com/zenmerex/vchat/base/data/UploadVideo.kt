package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitFileClient
import okhttp3.MultipartBody

/** 上传视频。走 multipart 客户端。 */
suspend fun uploadVideo(filePart: MultipartBody.Part) =
    WRetrofitFileClient.service.uploadVideo(filePart)
