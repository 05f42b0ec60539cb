/*
 * Wraps one row of a media-store cursor, namely its id, MIME type, byte size and duration,
 * together with the row index as position and a content uri built from the type.
 */
package com.zenmerex.vchat.album.internal.entity

import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.zenmerex.vchat.album.MimeType

/**
 * One image or video of the media store; position is its place in the grid.
 */
class Item(val id: Long, val mimeType: String, val size: Long, val duration: Long) {
    var position = 0

    /**
     * Fixed at construction: images use the images table and videos the video table, while any
     * other type, even an empty one, uses the generic external files table, each with id appended.
     */
    val uri: Uri = ContentUris.withAppendedId(
        when {
            isImage -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            isVideo -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Files.getContentUri("external")
        }, id
    )

    val isImage get() = MimeType.isImage(mimeType)
    val isVideo get() = MimeType.isVideo(mimeType)

    companion object {
        @JvmStatic
        fun valueOf(cursor: Cursor): Item = Item(
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)) ?: "",
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)),
            cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
        ).also { it.position = cursor.position }
    }
}
