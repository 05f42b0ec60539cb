/*
 * Feeds the album grid. onCreate binds an activity's loader manager and callbacks, load restarts
 * the loader for a chosen album, and each finished cursor goes to AlbumMediaCallbacks. The
 * companion also supplies the query uri, filter and order that AlbumCollection reuses, so the
 * album list and the grid count the same items.
 */
package com.zenmerex.vchat.album.internal.model

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.zenmerex.vchat.album.internal.entity.Album
import com.zenmerex.vchat.album.internal.entity.SelectionSpec

/**
 * Loads the items of one album from the media store, newest first, keeping to the picked media
 * types and leaving out empty files.
 */
class AlbumMediaCollection : LoaderManager.LoaderCallbacks<Cursor> {
    private var activity: FragmentActivity? = null
    private var loaderManager: LoaderManager? = null
    private var callbacks: AlbumMediaCallbacks? = null

    fun onCreate(activity: FragmentActivity, callbacks: AlbumMediaCallbacks) {
        this.activity = activity
        loaderManager = LoaderManager.getInstance(activity)
        this.callbacks = callbacks
    }

    fun load(target: Album, enableCapture: Boolean = false) {
        val args = Bundle()
        args.putString(ARGS_ALBUM, target.id)
        // restartLoader drops any running query and starts a new one with these args, so switching
        // albums never shows the old album's rows.
        loaderManager?.restartLoader(LOADER_ID, args, this)
    }

    fun onDestroy() {
        loaderManager?.destroyLoader(LOADER_ID)
        callbacks = null
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Missing args fall back to the all album, which searches every bucket with no bucket
        // condition.
        val albumId = args?.getString(ARGS_ALBUM) ?: Album.ALBUM_ID_ALL
        val all = albumId == Album.ALBUM_ID_ALL
        return CursorLoader(
            activity!!, QUERY_URI,
            arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, "duration"),
            selection(!all), selectionArgs(if (all) null else albumId), ORDER_BY
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        // A null cursor is not passed on.
        data?.let { callbacks?.onAlbumMediaLoad(it) }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        callbacks?.onAlbumMediaReset()
    }

    interface AlbumMediaCallbacks {
        fun onAlbumMediaLoad(cursor: Cursor)
        fun onAlbumMediaReset()
    }

    companion object {
        private const val LOADER_ID = 2
        private const val ARGS_ALBUM = "args_album"
        val QUERY_URI = MediaStore.Files.getContentUri("external")
        const val ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC"

        /** Items of the picked MIME types with some bytes, of one bucket when byBucket. */
        fun selection(byBucket: Boolean): String {
            val types = SelectionSpec.getInstance().mimeTypeSet
            // One ? per chosen MIME type, so two types give mime_type IN (?,?) AND _size > 0.
            val sb = StringBuilder(MediaStore.MediaColumns.MIME_TYPE + " IN (" + types.joinToString(",") { "?" } + ") AND " + MediaStore.MediaColumns.SIZE + " > 0")
            // The bucket condition comes last, so the bucket id must also be the last selection
            // argument.
            if (byBucket) sb.append(" AND " + Album.COLUMN_ID + " = ?")
            return sb.toString()
        }

        /**
         * Order must match selection: the type names first, then the bucket id only when one is
         * given, e.g. two type names and one id fill the three ? marks.
         */
        fun selectionArgs(bucketId: String?): Array<String> =
            (SelectionSpec.getInstance().mimeTypeSet.map { it.mimeTypeName } + listOfNotNull(bucketId)).toTypedArray()
    }
}
