/*
 * Carries one multipart file part plus id and type strings, both defaulting empty.
 */
package com.zenmerex.vchat.base.data

import okhttp3.MultipartBody

data class ChatUploadParams(
    val filePart: MultipartBody.Part,
    val id: String = "",
    val type: String = "",
)
