/*
 * Bundles a multipart file part with upload metadata; only the part is required, the rest default
 * to empty, zero, "image" or SCENE_NONE.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.util.SCENE
import okhttp3.MultipartBody

data class CommonUploadParams(
    val filePart: MultipartBody.Part,
    val id: String = "",
    val chatType: String = "",
    val mediaType: String = "image",
    val path: String = "",
    val guid: String = "",
    val length: Long = 0,
    val offset: Long = 0,
    val scene: SCENE = SCENE.SCENE_NONE
)
