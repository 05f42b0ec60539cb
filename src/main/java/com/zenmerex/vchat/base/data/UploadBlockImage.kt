package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitFileClient
import com.zenmerex.vchat.base.util.ext.asRequestBody

/** 分块上传图片。走 multipart 客户端。 */
suspend fun uploadBlockImage(params: CommonUploadParams) =
    WRetrofitFileClient.service.uploadBlockImage(
        params.filePart,
        params.guid.asRequestBody(),
        params.length.toString().asRequestBody(),
        params.offset.toString().asRequestBody(),
    )
