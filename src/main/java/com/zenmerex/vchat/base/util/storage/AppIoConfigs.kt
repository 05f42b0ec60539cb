package com.zenmerex.vchat.base.util.storage

import app.util.AppContextHolder
import java.io.File

/** The app's working directories under its own storage, made on first use. */
object AppIoConfigs {
    private fun dir(path: WowoDir): File {
        val context = AppContextHolder.getContext()
        val root = context.getExternalFilesDir(null) ?: context.filesDir
        return File(File(root, WowoDir.imwowo.toString()), path.toString()).apply { mkdirs() }
    }

    /** Saved pictures and videos. */
    @JvmStatic
    fun getGalleryDir() = dir(WowoDir.imwowo_cache_photos)

    @JvmStatic
    fun getIMAudioDir() = dir(WowoDir.imwowo_cache)

    @JvmStatic
    fun getIMThumbnailDir() = dir(WowoDir.imwowo_temp)

    @JvmStatic
    fun getRecorderDir() = dir(WowoDir.imwowo_recorder)
}
