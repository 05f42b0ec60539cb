/*
 * Spreads a fixed spacing around grid cells: left and right offsets depend on the cell's column,
 * and top and bottom offsets on its row.
 */
package com.zenmerex.vchat.album.internal.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid of [spanCount] columns; with [includeEdge] the outer
 * edges get the spacing too.
 */
class MediaGridInset(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // Each cell gives up the same total, so all columns stay the same width: with 3 columns and
        // 6px spacing, the inner edges get 2px and 4px.
        if (includeEdge) {
            // With the edge included, each cell gives up spacing plus spacing divided by span
            // count; at 3 columns and 6px that is 6+2, 4+4 and 2+6.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets top spacing while every row gets bottom spacing, so no gap
            // between rows is doubled.
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
