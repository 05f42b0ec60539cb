/*
 * Uploads an image through BlockUploader. For the profile, add, meme and feed scenes it first runs
 * a local spam check on the file. A spam hit is logged together with the uploaded image's guid. In
 * scenes where blocking is enabled, a toast is shown and an exception is thrown instead of
 * returning the result.
 */
package com.zenmerex.vchat.base.domain.media

import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ImageSpamLogParams
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.app.UCUploadImageSpamLog
import com.zenmerex.vchat.base.util.LocalImageJustice
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.blockupload.BlockUploader
import app.util.DebugLogger

class UploadImageUseCase(val repository: IRepository) : UseCase<CommonUploadParams, ImgUploadResult>() {

    override suspend fun execute(params: CommonUploadParams): ImgUploadResult {
        if (params.scene == SCENE.SCENE_PROFILE
            || params.scene == SCENE.SCENE_ADD
            || params.scene == SCENE.SCENE_MEME
            || params.scene == SCENE.SCENE_FEED
        ) {
            // The check runs before the upload, but its verdict is acted on only afterwards,
            // because the spam log needs the guid that the upload returns.
            val result = LocalImageJustice.detect(params.scene.value, params.path)
            // 上传图片
            val imgUploadResult = BlockUploader.upload(params).imageResult!!
            // 上传事后检测结果
            if (result.isSpam) {
                // 上传日志
                UCUploadImageSpamLog().executeNow(
                    ImageSpamLogParams(
                        params.scene.value,
                        "image",
                        imgUploadResult.guid,
                        result.resultString
                    )
                )
                // 终止业务代码执行
                if (LocalImageJustice.isSceneEnable(params.scene)) {
                    DebugLogger.showToast(LocalImageJustice.getToastMsgByScene(params.scene))
                    // Throwing stops the caller's flow, even though the image has already been
                    // uploaded and logged by this point.
                    throw Exception()
                }
            }
            return imgUploadResult
        } else {
            return BlockUploader.upload(params).imageResult!!
        }
    }
}
