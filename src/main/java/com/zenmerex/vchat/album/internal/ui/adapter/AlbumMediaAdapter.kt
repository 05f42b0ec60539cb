/*
 * Binds the album grid to a cursor and turns each row into an Item on demand through getItem. Pick
 * state lives in the shared SelectedItemCollection: binding reads checkedNumOf for each cell, and
 * a tap on the mark goes through isAcceptable, add or remove. After that it redraws every cell and
 * notifies CheckStateListener and SelectionSpec's onSelectedListener. Thumbnails come from
 * SelectionSpec's imageEngine at a size derived from the grid's width.
 */
package com.zenmerex.vchat.album.internal.ui.adapter

import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.kit.common.ui.Toaster
import com.zenmerex.vchat.album.internal.entity.Album
import com.zenmerex.vchat.album.internal.entity.Item
import com.zenmerex.vchat.album.internal.entity.SelectionSpec
import com.zenmerex.vchat.album.internal.model.SelectedItemCollection
import com.zenmerex.vchat.utils.getDp

/**
 * The album grid over a media-store cursor. Tapping a thumbnail reports it to the
 * OnMediaClickListener; tapping its corner mark picks or unpicks it, showing the pick order when
 * SelectionSpec.countable is on.
 */
class AlbumMediaAdapter(
    private val context: Context,
    private val selectedCollection: SelectedItemCollection,
    private val recyclerView: RecyclerView?
) : RecyclerView.Adapter<AlbumMediaAdapter.MediaViewHolder>() {

    private var cursor: Cursor? = null
    private var checkStateListener: CheckStateListener? = null
    private var onMediaClickListener: OnMediaClickListener? = null

    fun swapCursor(newCursor: Cursor?) {
        // The same cursor again is ignored; the replaced cursor is not closed here.
        if (newCursor === cursor) return
        cursor = newCursor
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Item? {
        val c = cursor ?: return null
        // A closed cursor or a position off its end gives null, and onBindViewHolder then returns
        // early, leaving the cell as it was.
        if (c.isClosed || !c.moveToPosition(position)) return null
        return Item.valueOf(c)
    }

    /**
     * A closed cursor counts as empty.
     */
    override fun getItemCount(): Int = cursor?.takeIf { !it.isClosed }?.count ?: 0

    fun registerCheckStateListener(listener: CheckStateListener) {
        checkStateListener = listener
    }

    fun registerOnMediaClickListener(listener: OnMediaClickListener) {
        onMediaClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        val cell = object : FrameLayout(parent.context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                // Passing the width spec as the height too makes every cell a square at its column
                // width.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            }
        }
        val thumbnail = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        cell.addView(thumbnail, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val check = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
        }
        val size = getDp(24)
        cell.addView(check, FrameLayout.LayoutParams(size, size, Gravity.TOP or Gravity.END))
        return MediaViewHolder(cell, thumbnail, check)
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val spec = SelectionSpec.getInstance()
        spec.imageEngine.loadThumbnail(context, imageResize(spec), holder.thumbnail, item.uri)
        val num = selectedCollection.checkedNumOf(item)
        val selected = num != SelectedItemCollection.UNCHECKED
        // The number shows only when countable; otherwise a picked cell is marked only by its
        // colour.
        holder.check.text = if (selected && spec.countable) num.toString() else ""
        holder.check.setBackgroundColor(if (selected) SELECTED_COLOR else UNSELECTED_COLOR)
        holder.thumbnail.setOnClickListener {
            // adapterPosition is read at tap time, not bind time, so it stays current if rows
            // moved; album is always null from here.
            onMediaClickListener?.onMediaClick(null, item, holder.adapterPosition)
        }
        holder.check.setOnClickListener { toggle(item) }
    }

    private fun toggle(item: Item) {
        // Unpicking needs no check. Picking runs isAcceptable first, and a refusal only shows a
        // toast, leaving the pick and the cells unchanged.
        if (selectedCollection.isSelected(item)) {
            selectedCollection.remove(item)
        } else {
            val cause = selectedCollection.isAcceptable(item)
            if (cause != null) {
                Toaster.show(cause.message)
                return
            }
            selectedCollection.add(item)
        }
        // Every cell is rebound, because unpicking one renumbers the others.
        notifyDataSetChanged()
        checkStateListener?.onUpdate()
        // The listener gets the uris and paths of the whole pick, in pick order, after every
        // change.
        SelectionSpec.getInstance().onSelectedListener?.invoke(
            selectedCollection.asListOfUri(), selectedCollection.asListOfString()
        )
    }

    /** The thumbnail size: a column's width times the thumbnail scale. */
    private fun imageResize(spec: SelectionSpec): Int {
        // Uses the live grid's column count when it has a GridLayoutManager, and the spec's
        // spanCount otherwise.
        val spanCount = (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount ?: spec.spanCount
        val width = recyclerView?.width ?: 0
        // For example, a 1080px grid of 3 columns at scale 0.5 gives 180px. Before layout the
        // width is 0, and the result is clamped to 1.
        return ((width / spanCount) * spec.thumbnailScale).toInt().coerceAtLeast(1)
    }

    class MediaViewHolder(cell: FrameLayout, val thumbnail: ImageView, val check: TextView) :
        RecyclerView.ViewHolder(cell)

    interface CheckStateListener {
        fun onUpdate()
    }

    interface OnMediaClickListener {
        fun onMediaClick(album: Album?, item: Item, adapterPosition: Int)
    }

    companion object {
        private val SELECTED_COLOR = Color.parseColor("#FF3BB3FF")
        private val UNSELECTED_COLOR = Color.parseColor("#66000000")
    }
}
