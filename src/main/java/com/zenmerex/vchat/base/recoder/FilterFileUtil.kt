/*
 * Builds File paths under the app's internal files folder. None of these getters checks that a
 * file exists, and only the effect folder is created on demand.
 */
package com.zenmerex.vchat.base.recoder

import app.util.AppContextHolder
import java.io.File

/**
 * Where the filter and effect resources live in the app's files: the bundled filterData.zip is
 * copied and unpacked into the files folder (one sub-folder per LUT filter), and each downloaded
 * effect is a folder named by its id beside the effect list's JSON.
 */
object FilterFileUtil {
    fun getCacheDirectory(): File = AppContextHolder.getContext().filesDir

    fun getMomentFilterHomeDir(): File = File(getCacheDirectory(), "filterData")

    fun getMomentFilterImgHomeDir(): File = getMomentFilterHomeDir()

    /**
     * mkdirs is tried on every call, so the parent folder is created before getEffect or
     * getEffectConfig hand out their paths.
     */
    fun getEffectHomeDir(): File = File(getCacheDirectory(), "effect").apply { mkdirs() }

    fun getEffect(id: String): File = File(getEffectHomeDir(), id)

    fun getEffectConfig(): File = File(getEffectHomeDir(), "effect_config.json")
}
