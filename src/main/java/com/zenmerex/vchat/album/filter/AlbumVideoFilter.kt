/*
 * Rejects album videos that cannot be found or that run longer than maxDuration minutes. It
 * returns an IncapableCause message, or null when the video passes.
 */
package com.zenmerex.vchat.album.filter

import android.content.Context

import com.zenmerex.vchat.album.MimeType
import com.zenmerex.vchat.album.internal.entity.IncapableCause
import com.zenmerex.vchat.album.internal.entity.Item

class AlbumVideoFilter(val maxDuration: Long = 3) :
    Filter() {

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (!needFiltering(context, item)) {
            return null
        }
        if (!isExist(context, item)) {
            return IncapableCause(1, "视频已损坏，请选择其他视频。")
        }
        item?.let {
            val duration = item.duration
            // maxDuration is in minutes and is converted to milliseconds before the comparison, so
            // the default 3 gives a limit of 3 * 1000 * 60 = 180000.
            if (duration > maxDuration * 1000 * 60) {
                return IncapableCause(1, "视频时长不能大于${maxDuration}分钟")
            }
        }
        return null
    }

    override fun constraintTypes(): MutableSet<MimeType> = MimeType.ofVideo()

}
