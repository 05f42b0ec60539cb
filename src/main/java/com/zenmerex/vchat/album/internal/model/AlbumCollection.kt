/*
 * Feeds the album spinner. onCreate binds a fragment's context, loader manager and callbacks;
 * loadAlbums starts a cursor loader whose result goes to AlbumCallbacks; onDestroy ends it. The
 * loader queries the same rows the grid shows, then folds them into one row per bucket with the
 * all album on top. currentSelection is the spinner index, kept across recreation through the save
 * and restore calls.
 */
package com.zenmerex.vchat.album.internal.model

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.zenmerex.vchat.album.internal.entity.Album
import com.zenmerex.vchat.album.internal.entity.Item

/**
 * Loads the media store's buckets as albums, the all album first, and remembers which one is
 * chosen.
 */
class AlbumCollection : LoaderManager.LoaderCallbacks<Cursor> {
    private var context: Context? = null
    private var loaderManager: LoaderManager? = null
    private var callbacks: AlbumCallbacks? = null
    var currentSelection = 0
        private set

    fun onCreate(fragment: Fragment, callbacks: AlbumCallbacks) {
        context = fragment.requireContext()
        loaderManager = LoaderManager.getInstance(fragment)
        this.callbacks = callbacks
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // A fresh start, or a bundle without the key, begins at index 0, the all album.
        currentSelection = savedInstanceState?.getInt(STATE_CURRENT_SELECTION) ?: 0
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(STATE_CURRENT_SELECTION, currentSelection)
    }

    fun loadAlbums() {
        // initLoader reuses a loader that already exists for this id, so a second call, e.g. after
        // recreation, hands back the cached cursor instead of querying again.
        loaderManager?.initLoader(LOADER_ID, null, this)
    }

    fun setStateCurrentSelection(currentSelection: Int) {
        this.currentSelection = currentSelection
    }

    fun onDestroy() {
        loaderManager?.destroyLoader(LOADER_ID)
        callbacks = null
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> = AlbumLoader(context!!)

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        callbacks?.onAlbumLoad(data)
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        callbacks?.onAlbumReset()
    }

    interface AlbumCallbacks {
        fun onAlbumLoad(cursor: Cursor?)
        fun onAlbumReset()
    }

    /** Groups the picked media types by bucket: one row per album with its cover and count. */
    private class AlbumLoader(context: Context) : CursorLoader(
        context, AlbumMediaCollection.QUERY_URI,
        arrayOf(MediaStore.Files.FileColumns._ID, Album.COLUMN_ID, Album.COLUMN_NAME, MediaStore.MediaColumns.MIME_TYPE),
        AlbumMediaCollection.selection(false), AlbumMediaCollection.selectionArgs(null), AlbumMediaCollection.ORDER_BY
    ) {
        /**
         * Rows arrive newest first, so the first row overall gives the all album's cover, and each
         * bucket's first row gives that bucket's cover, id and name.
         */
        override fun loadInBackground(): Cursor {
            val albums = MatrixCursor(arrayOf(MediaStore.Files.FileColumns._ID, Album.COLUMN_ID, Album.COLUMN_NAME, Album.COLUMN_URI, Album.COLUMN_COUNT))
            val buckets = LinkedHashMap<String, Array<Any?>>()
            var cover: String? = null
            var total = 0L
            super.loadInBackground()?.use { c ->
                while (c.moveToNext()) {
                    // Builds the cover uri the same way Item does, from the id and MIME type.
                    val uri = Item(c.getLong(0), c.getString(3) ?: "", 0, 0).uri.toString()
                    if (cover == null) cover = uri
                    total++
                    val row = buckets.getOrPut(c.getString(1) ?: "") { arrayOf(c.getLong(0), c.getString(1), c.getString(2), uri, 0L) }
                    row[4] = (row[4] as Long) + 1
                }
            }
            // With no rows the all album's cover is null and its count 0.
            albums.addRow(arrayOf(-1L, Album.ALBUM_ID_ALL, "所有照片", cover, total))
            buckets.values.forEach { albums.addRow(it) }
            return albums
        }
    }

    companion object {
        private const val LOADER_ID = 1
        private const val STATE_CURRENT_SELECTION = "state_current_selection"
    }
}
