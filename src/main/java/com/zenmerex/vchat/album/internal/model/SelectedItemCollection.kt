/*
 * Keeps the album's current pick as an ordered list that the grid adapter reads and changes. add
 * and remove keep the list free of duplicate ids and recompute the collection type after every
 * change. isAcceptable checks a new item before it is added, and checkedNumOf gives the number
 * shown on a cell. Items are matched by media-store id, not by object.
 */
package com.zenmerex.vchat.album.internal.model

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.zenmerex.vchat.album.internal.entity.IncapableCause
import com.zenmerex.vchat.album.internal.entity.Item
import com.zenmerex.vchat.album.internal.entity.SelectionSpec
import com.zenmerex.vchat.base.util.PathUtils

/**
 * The items picked in the album, in the order picked. When SelectionSpec.mediaTypeExclusive is on,
 * images and videos are not mixed; mCollectionType tells which kind the pick holds.
 */
class SelectedItemCollection(private val context: Context) {
    private val items = ArrayList<Item>()
    var mCollectionType = COLLECTION_UNDEFINED
        private set

    /** The pick is not kept across recreation, so it starts empty. */
    fun onCreate(savedInstanceState: Bundle?) {
        items.clear()
        mCollectionType = COLLECTION_UNDEFINED
    }

    fun add(item: Item): Boolean {
        // Refusing duplicate ids keeps the pick order and numbers unique.
        if (isSelected(item)) return false
        items.add(item)
        refineCollectionType()
        return true
    }

    fun remove(item: Item): Boolean {
        // Removing by id means a fresh Item built from a new cursor row still matches.
        val removed = items.removeAll { it.id == item.id }
        if (removed) refineCollectionType()
        return removed
    }

    fun isSelected(item: Item) = items.any { it.id == item.id }

    fun count() = items.size

    /**
     * Returns a copy, so callers can't change the pick.
     */
    fun asList(): List<Item> = ArrayList(items)

    fun asListOfUri(): List<Uri> = items.map { it.uri }

    fun asListOfString(): List<String> = items.map { PathUtils.getPath(context, it.uri) }

    /** 1 for the first item picked, and so on; UNCHECKED when the item is not picked. */
    fun checkedNumOf(item: Item): Int {
        val index = items.indexOfFirst { it.id == item.id }
        return if (index == -1) UNCHECKED else index + 1
    }

    /**
     * Why [item] can't be added now (the limit is reached, it would mix images and videos, or a
     * filter refuses it), or null when it can.
     */
    fun isAcceptable(item: Item): IncapableCause? {
        val spec = SelectionSpec.getInstance()
        // Checked first, so a full pick refuses even an item of the wrong type with this message.
        if (count() >= spec.maxSelectable) {
            return IncapableCause(IncapableCause.TOAST, "最多只能选择${spec.maxSelectable}个文件")
        }
        // An image pick takes only images, a video pick only videos.
        if (spec.mediaTypeExclusive && ((item.isImage && mCollectionType == COLLECTION_VIDEO) ||
                    (item.isVideo && mCollectionType == COLLECTION_IMAGE))
        ) {
            return IncapableCause(IncapableCause.TOAST, "不能同时选择图片和视频")
        }
        // The first filter that refuses wins, and later filters are not asked.
        for (filter in spec.filters) {
            filter.filter(context, item)?.let { return it }
        }
        return null
    }

    /**
     * Recomputed from the whole list, so removing the last video of a mixed pick turns it back to
     * COLLECTION_IMAGE, and emptying the pick gives COLLECTION_UNDEFINED.
     */
    private fun refineCollectionType() {
        val hasImage = items.any { it.isImage }
        val hasVideo = items.any { it.isVideo }
        mCollectionType = when {
            hasImage && hasVideo -> COLLECTION_MIXED
            hasImage -> COLLECTION_IMAGE
            hasVideo -> COLLECTION_VIDEO
            else -> COLLECTION_UNDEFINED
        }
    }

    companion object {
        const val UNCHECKED = Int.MIN_VALUE
        const val COLLECTION_UNDEFINED = 0x00
        const val COLLECTION_IMAGE = 0x01
        /**
         * Bit flags: image is 1, video is 2, and mixed is 3 with both bits set.
         */
        const val COLLECTION_VIDEO = 0x01 shl 1
        const val COLLECTION_MIXED = COLLECTION_IMAGE or COLLECTION_VIDEO
    }
}
