package com.zenmerex.vchat.base.data

import q.z

/**
 * Every field but filePart has a default, so only the file part must be supplied.
 */
data class ChatUploadParams(
    val filePart: z.c,
    val id: String = "",
    val type: String = "",
)
