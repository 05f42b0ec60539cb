/*
 * Generates fresh file paths in the recorder directory from AppIoConfigs, plus two subfolders
 * there for temporary images and the feed video cache. The paths are only named and no file is
 * created. The folders on them exist because getRecorderDir and the apply { mkdirs() } calls
 * create them.
 */
package com.zenmerex.vchat.base.util.storage

import java.io.File
import java.util.UUID

/** Fresh file paths for recorded videos and photos, and the recorder's scratch directories. */
object LocalPathUtil {
    /**
     * Milliseconds, an underscore, then the first 8 characters of a random UUID, as in
     * <millis>_3f2a9c1d. The random part keeps two names made in the same millisecond apart, which
     * generateVideoPathPair relies on.
     */
    private fun newName() = System.currentTimeMillis().toString() + "_" + UUID.randomUUID().toString().take(8)

    @JvmStatic
    fun generateVideoPath(): String = File(AppIoConfigs.getRecorderDir(), newName() + ".mp4").absolutePath

    /** A path for an intermediate video and one for the final video made from it. */
    @JvmStatic
    fun generateVideoPathPair(): Pair<String, String> = Pair(generateVideoPath(), generateVideoPath())

    @JvmStatic
    fun generatePhotoPath(): String = File(AppIoConfigs.getRecorderDir(), newName() + ".jpg").absolutePath

    @JvmStatic
    fun getRecorderTempImageDir(): File? = File(AppIoConfigs.getRecorderDir(), "temp").apply { mkdirs() }

    @JvmStatic
    fun getTempImagePath(): String = File(getRecorderTempImageDir(), newName() + ".jpg").absolutePath

    @JvmStatic
    fun getFeedVideoCache(): File = File(AppIoConfigs.getRecorderDir(), "feedvideo").apply { mkdirs() }
}
