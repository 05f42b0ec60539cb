/*
 * Uploads a chat image through BlockUploader, and for single and group chat scenes runs a local
 * content check first. A spam hit is logged with the uploaded image's guid, and if blocking is on
 * for the scene the call throws instead of returning. Other scenes upload and return directly.
 */
package com.zenmerex.vchat.base.domain.chat

import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.IRepository
import com.zenmerex.vchat.base.data.ImageSpamLogParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.UseCase
import com.zenmerex.vchat.base.domain.app.UCUploadImageSpamLog
import com.zenmerex.vchat.base.util.LocalImageJustice
import com.zenmerex.vchat.base.util.SCENE
import com.zenmerex.vchat.base.util.blockupload.BlockUploader

class ChatUploadImageUseCase(val repository: IRepository = WRepository) : UseCase<CommonUploadParams, ImgUploadResult>() {
    override suspend fun execute(params: CommonUploadParams): ImgUploadResult {
        // 图片统一走分块上传接口；单聊和群聊场景先做本地图片内容检测

        if (params.scene == SCENE.SCENE_CHAT || params.scene == SCENE.SCENE_GROUP) {
            // Detection runs before the upload, but the upload happens whatever the detection
            // result is.
            var detectResult = LocalImageJustice.detect(params.scene.value, params.path)
            //先走分块上传接口
            var uploadResult = BlockUploader.upload(params)
            //上传返回的imageResult 用于记录违规信息和返回结果
            val imageResult: ImgUploadResult = uploadResult.imageResult!!
            if (detectResult.isSpam) {
                //如果是违规图片，需要记录该图片的违规信息
                val uc = UCUploadImageSpamLog()
                uc.executeNow(ImageSpamLogParams(params.scene.value, "image",imageResult.guid,detectResult.resultString))
                //如果开启了拦截
                if(LocalImageJustice.isSceneEnable(params.scene)){
                    //抛出异常，阻断图片的发送
                    throw Exception()
                }
            }

            return  imageResult
        } else {
            val uploadResult = BlockUploader.upload(params)
            return uploadResult.imageResult!!
        }
    }
}
