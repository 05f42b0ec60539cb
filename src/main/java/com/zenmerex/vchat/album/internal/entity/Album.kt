/*
 * Describes one media-store bucket read from a row of the album cursor, with a count that may grow
 * by one for the capture cell.
 */
package com.zenmerex.vchat.album.internal.entity

import android.database.Cursor
import android.net.Uri

/**
 * A bucket of the media store; the id "-1" is the album of all items.
 */
class Album(val id: String, val coverUri: Uri?, val displayName: String, var count: Long) {

    val isAll get() = id == ALBUM_ID_ALL

    val isEmpty get() = count == 0L

    /** The capture cell counts as one more item of the all album. */
    fun addCaptureCount() {
        count++
    }

    companion object {
        const val ALBUM_ID_ALL = "-1"
        const val COLUMN_ID = "bucket_id"
        const val COLUMN_NAME = "bucket_display_name"
        const val COLUMN_URI = "uri"
        const val COLUMN_COUNT = "count"

        /** The album at the cursor's row; the all album for no row. */
        @JvmStatic
        fun valueOf(cursor: Cursor?): Album {
            // A missing cursor, or one placed before the first row or after the last, yields an
            // empty all album with no cover instead of reading columns that aren't there.
            if (cursor == null || cursor.position < 0 || cursor.position >= cursor.count) {
                return Album(ALBUM_ID_ALL, null, "", 0)
            }
            // The uri column may be null or empty, which leaves coverUri null.
            val uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI))
            return Album(
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                if (uri.isNullOrEmpty()) null else Uri.parse(uri),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)) ?: "",
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT))
            )
        }
    }
}
