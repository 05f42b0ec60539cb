/*
 * Passes the upload parameters to the repository's chatUploadAudio and returns its
 * AudioUploadResult, so audio goes through the repository rather than the BlockUploader path used
 * for images and video.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.AudioUploadResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase

class ChatUploadAudioUseCase(val repository: IRepository = WRepository): UseCase<CommonUploadParams, AudioUploadResult>() {
    override suspend fun execute(params: CommonUploadParams): AudioUploadResult {
        return repository.chatUploadAudio(params)
    }

}
