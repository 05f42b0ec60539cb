/*
 * Scales, crops, measures, encodes and saves bitmaps with Android's Bitmap and BitmapFactory.
 * getSquareImageFile and compressImage first decode the whole file, then transform it, then write
 * it out. They return null when the source can't be decoded or the write fails, so callers must
 * check the result. Write exceptions are logged through WowoLog and not rethrown.
 */
package com.zenmerex.vchat.base.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap helpers: scale, square crop, size, compress and save.
 */
object ImageUtil {

    @JvmStatic
    fun zoomBitmap(source: Bitmap?, ratio: Float): Bitmap {
        // A null source throws NullPointerException here, even though the parameter type allows
        // null.
        val bitmap = source!!
        val matrix = Matrix()
        matrix.postScale(ratio, ratio)
        // Both axes are scaled by ratio with filtering on, so a 1000x800 bitmap at 0.5 becomes
        // 500x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    @JvmStatic
    fun zoomBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)

    @JvmStatic
    fun bitmap2Bytes(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        // PNG is lossless, so the encoder ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    /** [width, height] of the image file, read from its header. */
    @JvmStatic
    fun getImageWidthHeight(path: String): IntArray {
        val options = BitmapFactory.Options()
        // Only the header is parsed and no pixel memory is allocated; if decoding fails, both
        // sizes come back as -1.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    /** The centre square of the image, saved next to it; null if it can't be read. */
    @JvmStatic
    fun getSquareImageFile(image: File): File? {
        val bitmap = BitmapFactory.decodeFile(image.absolutePath) ?: return null
        // For a 1200x800 image the side is 800, so the crop starts at x 200 and y 0.
        val side = minOf(bitmap.width, bitmap.height)
        val square = Bitmap.createBitmap(bitmap, (bitmap.width - side) / 2, (bitmap.height - side) / 2, side, side)
        val out = File(image.parentFile, "square_" + image.name)
        // The square is always written as JPEG at quality 90, while the file name keeps the
        // source's extension.
        return if (saveBitmap(square, out.absolutePath, 90)) out else null
    }

    /** Scales the image to fit width x height and writes it to toPath; null if it can't be read or written. */
    @JvmStatic
    fun compressImage(file: File, width: Int, height: Int, format: Bitmap.CompressFormat, quality: Int, toPath: String): File? {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
        // The ratio is capped at 1, so images only shrink. A 4000x3000 image fit into 1000x1000
        // gives min(1, 0.25, 0.333) = 0.25, which is 1000x750.
        val ratio = minOf(1f, width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val scaled = if (ratio < 1f) zoomBitmap(bitmap, ratio) else bitmap
        return try {
            // use closes the stream even when compress throws, and any exception makes the result
            // null.
            FileOutputStream(toPath).use { scaled.compress(format, quality, it) }
            File(toPath)
        } catch (e: Exception) {
            WowoLog.e(e)
            null
        }
    }

    /** Writes the bitmap as JPEG; false when it can't be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String, quality: Int): Boolean {
        return try {
            // Missing parent folders are created before the stream opens; a path with no parent
            // skips this step.
            File(path).parentFile?.mkdirs()
            // The Boolean from compress becomes the result, so the encoder can report false
            // without throwing.
            FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        } catch (e: Exception) {
            WowoLog.e(e)
            false
        }
    }
}
