/*
 * Uploads a video through BlockUploader, the same block upload path the image use case uses, and
 * returns only its videoResult.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.VideoUploadResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.util.blockupload.BlockUploader

class ChatUploadVideoUseCase (val repository: IRepository = WRepository) : UseCase<CommonUploadParams, VideoUploadResult>() {
    override suspend fun execute(params: CommonUploadParams): VideoUploadResult {
        var uploadResult = BlockUploader.upload(params)
        // The !! throws NullPointerException if the upload yields no videoResult; unlike images,
        // no content check runs here.
        return uploadResult.videoResult!!
    }
}
