/*
 * Decides whether a path is a video from its extension, using the platform MIME table first. The
 * fixed list is consulted only when the table knows no type for that extension.
 */
package com.zenmerex.vchat.base.util

import android.webkit.MimeTypeMap

object MediaFileUtils {
    /** Whether the path names a video file, by its extension. */
    fun isVideoFileType(path: String?): Boolean {
        val ext = path?.substringAfterLast('.', "")?.lowercase() ?: return false
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)?.startsWith("video/")
            ?: (ext in setOf("mp4", "3gp", "mov", "mkv", "webm", "avi", "m4v"))
    }
}
