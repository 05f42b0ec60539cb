/*
 * Wraps a modal ListPopupWindow. setAdapter gives it the album cursor adapter, setSelectedTextView
 * and setPopupAnchorView tell it where the title and the list go, and showWindow opens it at a set
 * height. On a tap the popup closes first, then the title updates, then the listener is told.
 */
package com.zenmerex.vchat.album.internal.ui.widget

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.ListPopupWindow
import android.widget.TextView
import com.zenmerex.vchat.album.internal.entity.Album

/**
 * A pop-up list of albums under an anchor view; choosing one shows its name in the title view and
 * reports it to the OnItemSelectedListener.
 */
class AlbumsSpinner(context: Context) {
    private val listPopupWindow = ListPopupWindow(context)
    private var adapter: CursorAdapter? = null
    private var selected: TextView? = null
    private var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null

    init {
        // Modal, so a touch outside closes the list instead of reaching the views beneath.
        listPopupWindow.isModal = true
        listPopupWindow.setOnItemClickListener { parent, view, position, id ->
            listPopupWindow.dismiss()
            adapter?.cursor?.let {
                // Moves the cursor to the tapped row so Album.valueOf reads that album's name.
                it.moveToPosition(position)
                selected?.text = Album.valueOf(it).displayName
            }
            onItemSelectedListener?.onItemSelected(parent, view, position, id)
        }
    }

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        onItemSelectedListener = listener
    }

    fun setAdapter(adapter: CursorAdapter) {
        listPopupWindow.setAdapter(adapter)
        this.adapter = adapter
    }

    fun setSelectedTextView(textView: TextView?) {
        selected = textView
    }

    fun setPopupAnchorView(view: View?) {
        listPopupWindow.anchorView = view
    }

    fun showWindow(height: Int) {
        listPopupWindow.height = height
        listPopupWindow.show()
    }
}
