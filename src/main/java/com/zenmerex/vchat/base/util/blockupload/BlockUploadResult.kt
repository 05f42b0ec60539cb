/*
 * Result of a finished block upload, with only the field matching the media type set.
 */
package com.zenmerex.vchat.base.util.blockupload

import com.zenmerex.vchat.base.bean.network.ImgUploadResult
import com.zenmerex.vchat.base.bean.network.VideoUploadResult

data class BlockUploadResult(val imageResult: ImgUploadResult? = null, val videoResult: VideoUploadResult? = null)
