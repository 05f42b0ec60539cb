/*
 * Payload for IRepository.uploadImageSpamLog, with type defaulting to "image".
 */
package com.zenmerex.vchat.base.data

data class ImageSpamLogParams(
    val scene: String = "",
    val type: String = "image",
    val guid: String = "",
    val result: String = ""
)
