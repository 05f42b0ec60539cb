/*
 * Base of the album's pick rules. A subclass names its MIME types and judges items in filter. It
 * can use needFiltering to skip items of other types and isExist to check that an item's content
 * still opens.
 */
package com.zenmerex.vchat.album.filter

import android.content.Context
import com.zenmerex.vchat.album.MimeType
import com.zenmerex.vchat.album.internal.entity.IncapableCause
import com.zenmerex.vchat.album.internal.entity.Item

/**
 * A rule an item must pass to be picked; it applies only to the MIME types it names.
 */
abstract class Filter {

    /** The types this rule applies to. */
    abstract fun constraintTypes(): MutableSet<MimeType>

    /** Null when the item passes, else why it can't be picked. */
    abstract fun filter(context: Context?, item: Item?): IncapableCause?

    protected fun needFiltering(context: Context?, item: Item?): Boolean =
        item != null && constraintTypes().any { it.mimeTypeName == item.mimeType }

    /** Whether the item's content can still be opened. */
    protected fun isExist(context: Context?, item: Item?): Boolean {
        if (context == null || item == null) return false
        return try {
            // Opening the stream and closing it at once proves the content is readable; a null
            // stream or any exception, such as a missing file, counts as gone.
            context.contentResolver.openInputStream(item.uri)?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }
}
