/*
 * Lists the album rows for the spinner, one padded text row each, read through Album.valueOf.
 */
package com.zenmerex.vchat.album.internal.ui.adapter

import android.content.Context
import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.TextView
import com.zenmerex.vchat.album.internal.entity.Album
import com.zenmerex.vchat.utils.getDp

/**
 * The album list of the album spinner: each row is the album's name and item count.
 */
class AlbumsAdapter(context: Context, cursor: Cursor?, autoRequery: Boolean) :
    CursorAdapter(context, cursor, autoRequery) {

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View =
        TextView(context).apply { setPadding(getDp(16), getDp(12), getDp(16), getDp(12)) }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        // CursorAdapter moves the cursor to this row before bindView, so valueOf reads the right
        // album; a bucket of 12 items shows its name followed by (12).
        val album = Album.valueOf(cursor)
        (view as TextView).text = "${album.displayName} (${album.count})"
    }
}
