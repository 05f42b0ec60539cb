/*
 * Sends the image spam log parameters through the repository and returns its empty response.
 * WRepository is the default repository, and another IRepository can be passed in.
 */
package com.zenmerex.vchat.base.domain.app

import com.zenmerex.vchat.base.bean.network.EmptyData
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ImageSpamLogParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

/**
 * 上传图片 spam 日志
 */
class UCUploadImageSpamLog(
        val repository: IRepository = WRepository
) : UseCase<ImageSpamLogParams, EmptyData>() {

    override suspend fun execute(params: ImageSpamLogParams): EmptyData =
            repository.uploadImageSpamLog(params)


}
