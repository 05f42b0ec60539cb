/*
 * Sends an image spam log via WRetrofitClient, not the multipart file client.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun uploadImageSpamLog(param: ImageSpamLogParams) = WRetrofitClient.service.uploadImageSpamLog(
    param.scene, param.type, param.guid, param.result,
)
