/*
 * Uploads one file in blocks, sending each block through WRepository until the server answers with
 * a non-blank url. The offset, the retry flag and the fail count live on the task, so if a block
 * upload throws, the next doUpload call resends the cached block instead of reading a new one.
 * Once the fail count reaches BlockUploader.MAX_FAIL_COUNT, the next call starts the file over
 * from offset 0.
 */
package com.zenmerex.vchat.base.util.blockupload

import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.network.VideoUploadResult
import com.zenmerex.vchat.base.data.CommonUploadParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.guessMimeType
import com.zenmerex.vchat.base.util.SCENE
import java.net.URLEncoder
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class BlockChatUploadTask(val params: CommonUploadParams) : IBlockUploadTask {
    private var offset = 0L
    private var lastBlockFail = false
    private var uploadFailCount = 0
    private lateinit var randomFile: RandomAccessUploadFile

    override suspend fun doUpload(): BlockUploadResult {
        // The count rises only when a cached block is resent, so after the third resend fails, the
        // following call reinitialises.
        if (!this::randomFile.isInitialized || uploadFailCount >= BlockUploader.MAX_FAIL_COUNT) {
            init()
        }
        val uuid = randomFile.currentUUID!!
        while (true) {
            val blockData = if (lastBlockFail) {
                uploadFailCount++
                randomFile.currentBlockCache()
            } else
                randomFile.readNextBlock()
            // Set before the request so that an exception leaves it true and the next call retries
            // this block.
            lastBlockFail = true
            // The field is named "file", the filename is the URL-encoded path and the MIME type is
            // guessed from the path.
            val imgBody = MultipartBody.Part.createFormData("file", URLEncoder.encode(params.path),blockData!!.toRequestBody(guessMimeType(params.path)))
            val result = when (params.mediaType) {
                "video" -> {
                    // The offset marks where this block starts, and the length is the whole file
                    // size.
                    val realParams = params.copy(filePart = imgBody, guid = uuid, offset = offset, length = randomFile.fileSize)
                    // A non-blank id sends the block to the chat upload endpoint.
                    val uploadResult = if (params.id.isNotBlank()) {
                        WRepository.chatUploadBlockVideo(realParams)
                    } else {
                        WRepository.uploadBlockVideo(realParams)
                    }
                    lastBlockFail = false
                    uploadFailCount = 0
                    // 未返回url时继续上传下一块
                    if (uploadResult.url.isBlank()) {
                        // The offset advances only after the server has accepted the block.
                        offset += blockData.size
                        continue
                    }
                    uploadResult
                }
                "image" -> {
                    val realParams = params.copy(filePart = imgBody, guid = uuid, offset = offset, length = randomFile.fileSize)
                    // Student certification images go to the private image endpoint whatever the
                    // id is.
                    val uploadResult = if (params.scene == SCENE.STUDENT_CERTIFY) {
                        WRepository.uploadBlockPrivateImage(realParams)
                    } else {
                        if (params.id.isNotBlank()) {
                            WRepository.chatUploadBlockImage(realParams)
                        } else WRepository.uploadBlockImage(realParams)
                    }
                    lastBlockFail = false
                    uploadFailCount = 0
                    // 未返回url时继续上传下一块
                    if (uploadResult.url.isBlank()) {
                        offset += blockData.size
                        continue
                    }
                    uploadResult
                }
                else -> throw java.lang.IllegalArgumentException("No support media type for block upload.")
            }
            // The result is stored in the field that matches its type, and the other stays null.
            val imageResult = if (result is ImgUploadResult) result else null
            val videoResult = if (result is VideoUploadResult) result else null
            return BlockUploadResult(imageResult, videoResult)
        }
    }

    fun destroy() {
        if (this::randomFile.isInitialized) randomFile.destroy()
    }

    /**
     * Any previous file is destroyed before the file is reopened, and all progress counters are
     * reset.
     */
    private fun init() {
        if (this::randomFile.isInitialized) {
            randomFile.destroy()
        }
        randomFile = RandomAccessUploadFile(params.path, params.mediaType == "image")
        randomFile.init()
        offset = 0
        lastBlockFail = false
        uploadFailCount = 0
    }
}
