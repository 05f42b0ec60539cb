/*
 * Converts bytes to mebibytes; 1048576 bytes give 1.0.
 */
package com.zenmerex.vchat.album.internal.utils

object PhotoMetadataUtils {
    @JvmStatic
    fun getSizeInMB(sizeInBytes: Long): Float = sizeInBytes / 1024f / 1024f
}
