/*
 * Moshi-parsed upload result with identifier, URLs, pixel size, kind, length and offset; absent
 * keys take defaults, and type defaults to image.
 */
package com.zenmerex.vchat.base.bean.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImgUploadResult(
    val guid: String = "",
    var url: String = "",
    var icon: String = "",
    var thumbnail: String = "",
    var width: Int = 0,
    var height: Int = 0,
    val type: String = "image",
    val length: Long = 0L,
    val offset: Long = 0L
)
