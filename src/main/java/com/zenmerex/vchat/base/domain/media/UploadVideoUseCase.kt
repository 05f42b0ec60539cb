/*
 * Uploads a video by passing the shared upload parameters to BlockUploader, with no spam check or
 * scene branching.
 */
package com.zenmerex.vchat.base.domain.media

import com.zenmerex.vchat.base.bean.network.VideoUploadResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.util.blockupload.BlockUploader

class UploadVideoUseCase(val repository: IRepository) : UseCase<CommonUploadParams, VideoUploadResult>() {

    override suspend fun execute(params: CommonUploadParams): VideoUploadResult {
        // Only the video part of the upload result is read and returned.
        return BlockUploader.upload(params).videoResult!!

    }
}
