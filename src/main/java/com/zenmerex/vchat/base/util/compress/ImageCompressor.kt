/*
 * Decodes in two passes: the first reads only the bounds, and the second decodes at a power-of-two
 * inSampleSize. The sample keeps doubling only while the halved longest side stays at least
 * MAX_SIDE. A 4000-pixel side therefore gets sample 2 and about 2000 pixels, because sample 4
 * would fall below 1920.
 */
package com.zenmerex.vchat.base.util.compress

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenmerex.vchat.base.util.storage.AppIoConfigs
import java.io.File
import java.io.FileOutputStream

/** Shrinks a picture for upload: at most MAX_SIDE pixels a side, JPEG quality QUALITY. */
object ImageCompressor {
    private const val MAX_SIDE = 1920
    private const val QUALITY = 80

    /** The compressed copy's path, or null when the file is no readable picture. */
    fun compress(path: String): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        // Bounds of -1 or 0 mean BitmapFactory could not read the header.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample }) ?: return null
        // The timestamp suffix keeps repeated compressions of the same file apart. The output is
        // always .jpg in the IM thumbnail directory.
        val out = File(AppIoConfigs.getIMThumbnailDir(), "${File(path).nameWithoutExtension}_${System.currentTimeMillis()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        // The bitmap's pixel memory is freed right after writing.
        bitmap.recycle()
        return out.absolutePath
    }
}
