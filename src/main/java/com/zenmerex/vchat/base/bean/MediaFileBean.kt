/*
 * Holds a media file's original and thumbnail paths, dimensions, duration and size.
 */
package com.zenmerex.vchat.base.bean

data class MediaFileBean(
    var originalPath: String = "",
    var thumbnailsPath: String = "",
    var width: Int = 0,
    var height: Int = 0,
    var duration: Int = 0,
    var size: Long = 0
)
