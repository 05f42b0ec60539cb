/*
 * Maps each kind of stored media to a WowoDir and resolves it through FileUtil.getDir, which runs
 * mkdirs on every call, so each getter returns a directory that exists.
 */
package com.zenmerex.vchat.base.util.storage

import java.io.File

/** The app's working directories under its own storage, made on first use. */
object AppIoConfigs {
    private fun dir(path: WowoDir): File = FileUtil.getDir(path)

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
