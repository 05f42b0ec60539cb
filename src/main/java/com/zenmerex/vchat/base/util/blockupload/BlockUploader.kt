/*
 * Keeps one upload task per file path, so that repeated calls for that path resume it.
 */
package com.zenmerex.vchat.base.util.blockupload

import com.zenmerex.vchat.base.data.CommonUploadParams
import java.util.HashMap

object BlockUploader {
    private val taskMap = HashMap<String, BlockChatUploadTask>()
    const val MAX_FAIL_COUNT = 3

    private fun removeTask(path: String) {
        taskMap.remove(path)
    }

    suspend fun upload(params: CommonUploadParams): BlockUploadResult {
        // An exception leaves the task in the map, so the next call for this path continues from
        // where it stopped.
        val currentTask = taskMap.getOrPut(params.path) { BlockChatUploadTask(params) }
        return currentTask.doUpload().apply {
            if (imageResult != null || videoResult != null) {
                currentTask.destroy()
                removeTask(params.path)
            }
        }
    }
}
