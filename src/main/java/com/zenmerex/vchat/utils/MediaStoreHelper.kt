/*
 * Resolves a uri to a file path first, then reads facts from the file. Image bounds come from
 * BitmapFactory, video size and duration from MediaMetadataRetriever, and every file's length is
 * recorded. For videos, a JPEG cover is also written to the IM thumbnail folder. An empty path
 * stops early and leaves the bean's other fields at their defaults.
 */
package com.zenmerex.vchat.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import app.util.AppContextHolder
import com.zenmerex.vchat.base.bean.MediaFileBean
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest

/** Facts about picked or recorded media files: path, size, duration, a video's cover, an md5. */
object MediaStoreHelper {

    /** The file path behind a picked uri (a file uri, or a media store row's DATA column); "" if none. */
    private fun pathOf(uri: Uri): String {
        // A uri with no scheme is treated as a plain path.
        if (uri.scheme == null || uri.scheme == "file") return uri.path ?: ""
        val resolver = AppContextHolder.appContext().contentResolver
        // use closes the cursor; a null cursor or an empty result gives "".
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0) ?: ""
        }
        return ""
    }

    fun getImgMediaForUri(uri: Uri): MediaFileBean {
        val bean = MediaFileBean(originalPath = pathOf(uri))
        if (bean.originalPath.isNotEmpty()) {
            // Only the header is read, so no pixel memory is allocated; an undecodable file leaves
            // width and height at -1.
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(bean.originalPath, options)
            bean.width = options.outWidth
            bean.height = options.outHeight
            // length() is 0 for a missing file.
            bean.size = File(bean.originalPath).length()
        }
        return bean
    }

    fun getVideoMediaForUri(uri: Uri): MediaFileBean {
        val bean = MediaFileBean(originalPath = pathOf(uri))
        if (bean.originalPath.isEmpty()) return bean
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(bean.originalPath)
            // Metadata arrives as strings, and a missing or non-numeric value becomes 0; duration
            // is in milliseconds.
            bean.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            bean.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            bean.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
        } catch (e: RuntimeException) {
            return bean
        } finally {
            retriever.release()
        }
        bean.size = File(bean.originalPath).length()
        // A failed cover leaves thumbnailsPath as "".
        bean.thumbnailsPath = getCoverForVideo(bean.originalPath)
        return bean
    }

    /** The video's first frame saved as a JPEG in the thumbnail folder; "" when it can't be read. */
    fun getCoverForVideo(path: String): String {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            val frame = retriever.frameAtTime ?: return ""
            // For example, /x/clip.mp4 gives clip_cover.jpg in the thumbnail folder, replacing any
            // file already there.
            val cover = File(AppIoConfigs.getIMThumbnailDir(), File(path).nameWithoutExtension + "_cover.jpg")
            // The quality is 90 out of 100, and use closes the stream even if compress throws.
            FileOutputStream(cover).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            return cover.absolutePath
        } catch (e: Exception) {
            return ""
        } finally {
            retriever.release()
        }
    }

    /** Lower-case hex MD5 of the file's bytes; "" when it can't be read. */
    fun getFileMd5(path: String): String {
        val file = File(path)
        // Directories and missing files give "".
        if (!file.isFile) return ""
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buf = ByteArray(8192)
            while (true) {
                // Reads in 8 KB chunks so a large file never sits in memory whole; n < 0 marks the
                // end.
                val n = input.read(buf)
                if (n < 0) break
                digest.update(buf, 0, n)
            }
        }
        // %02x prints a negative byte as its unsigned value, for example -1 as "ff", so the result
        // is always 32 hex digits.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
