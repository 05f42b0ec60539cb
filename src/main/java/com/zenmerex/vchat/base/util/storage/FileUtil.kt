/*
 * File helpers that keep the app's data under one folder, named by WowoDir.imwowo, inside the
 * app's external files directory, or inside the internal files directory when external storage is
 * unavailable. Writers create the parent directories first, so callers may pass paths in folders
 * that do not exist yet. readStr returns null for a missing file, while the text and asset writers
 * let I/O exceptions reach the caller.
 */
package com.zenmerex.vchat.base.util.storage

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import app.util.AppContextHolder
import java.io.File
import java.io.InputStream

/** File helpers over the app's directories: text and bitmap files, asset copies, clean-up. */
object FileUtil {
    /** The directory for this path under the app's storage root, made if missing. */
    @JvmStatic
    fun getDir(dir: WowoDir): File {
        val context = AppContextHolder.getContext()
        // getExternalFilesDir returns null when external storage is not mounted; the internal
        // files directory then holds the tree.
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        // The path is root/imwowo folder/dir folder, each folder name taken from the value's
        // toString. mkdirs does nothing when the folder already exists.
        return File(File(root, WowoDir.imwowo.toString()), dir.toString()).apply { mkdirs() }
    }

    @JvmStatic
    fun getFile(dir: WowoDir, name: String) = File(getDir(dir), name)

    @JvmStatic
    fun fileIsExists(path: String?) = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun readStr(file: File): String? = if (file.exists()) file.readText() else null

    @JvmStatic
    fun writeStr(file: File, text: String) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }

    /** Saves the bitmap as a JPEG at path; the path, or null when it could not be written. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String?): String? {
        if (path.isNullOrEmpty()) return null
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            // JPEG at quality 90; use closes the stream even when compress throws.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            path
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun saveBitmap(dirPath: String, fileName: String, bitmap: Bitmap): String? =
        saveBitmap(bitmap, File(dirPath, fileName).absolutePath)

    /** Copies an asset to file, replacing it. */
    @JvmStatic
    fun copyAssets(context: Context, assetName: String, file: File) {
        file.parentFile?.mkdirs()
        context.assets.open(assetName).use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    /** Deletes everything inside dir, and dir itself when deleteSelf. */
    @JvmStatic
    fun deleteAllFiles(dir: File?, deleteSelf: Boolean) {
        // Works depth-first: subfolders are emptied and removed before their parent. A null dir,
        // or a file whose listFiles is null, skips this step.
        dir?.listFiles()?.forEach { if (it.isDirectory) deleteAllFiles(it, true) else it.delete() }
        if (deleteSelf) dir?.delete()
    }

    /** The system pictures directory. */
    @JvmStatic
    fun getSDPicture(): String = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath

    /** All bytes of the stream, which is closed after. */
    @JvmStatic
    fun stream2bytes(input: InputStream): ByteArray = input.use { it.readBytes() }
}
