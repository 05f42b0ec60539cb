/*
 * Rejects album images that cannot be found or whose size in megabytes falls outside [minSize,
 * maxSize]. It returns an IncapableCause with a user-facing message, or null when the item passes
 * or needs no check.
 */
package com.zenmerex.vchat.album.filter

import android.content.Context

import com.zenmerex.vchat.album.MimeType
import com.zenmerex.vchat.album.internal.entity.IncapableCause
import com.zenmerex.vchat.album.internal.entity.Item
import com.zenmerex.vchat.album.internal.utils.PhotoMetadataUtils

class AlbumImageFilter(val minSize: Float = 0.01f, val maxSize: Float = 30f) :
    Filter() {

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (!needFiltering(context, item)) {
            return null
        }
        if (!isExist(context, item)) {
            return IncapableCause(1, "图片已损坏，请选择其他图片。")
        }
        item?.let {
            val size = PhotoMetadataUtils.getSizeInMB(item.size)
            if (size > maxSize) {
                return IncapableCause(1, "图片不能大于${maxSize}MB")
            } else if (size < minSize) {
                // minSize is in megabytes, so the message multiplies by 1000 to show kilobytes,
                // e.g. the default 0.01 appears as 10.0KB.
                return IncapableCause(1, "图片不能小于${minSize * 1000}KB")
            }
        }
        return null
    }

    override fun constraintTypes(): MutableSet<MimeType> = MimeType.ofNormalImage()

}
