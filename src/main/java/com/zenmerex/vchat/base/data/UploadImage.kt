package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitFileClient
import okhttp3.MultipartBody

/**
 * 上传图片。走 multipart 客户端
 */
suspend fun uploadImage(filePart: MultipartBody.Part) =
    WRetrofitFileClient.service.uploadImage(filePart)
