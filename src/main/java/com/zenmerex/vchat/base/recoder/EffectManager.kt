/*
 * Holds an in-memory list of effects that replaceAll swaps out wholesale, filters it by effect
 * type, and loads mask models from the effect home directory.
 */
package com.zenmerex.vchat.base.recoder

import com.zenmerex.vchat.base.WowoKit
import video.shoot.MaskStore
import java.io.File

object EffectManager {

    private val effectsV2 = ArrayList<WEffectV2>()

    fun getEffectsByType(type: EffectType) = when (type) {
        EffectType.Feed -> effectsV2.filterNot { it.chatOnly }
        // IM and ALL hand back the backing list itself rather than a copy.
        EffectType.IM, EffectType.ALL -> effectsV2
    }

    fun getMaskModel(path: String) = MaskStore.getMask(
        WowoKit.getapplicationContext(), File(FilterFileUtil.getEffectHomeDir(), path)
    )

    fun replaceAll(list: List<WEffectV2>) {
        effectsV2.clear()
        effectsV2.addAll(list)
    }

}
