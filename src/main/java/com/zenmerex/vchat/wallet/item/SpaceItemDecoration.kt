/*
 * Odd spaces lose a pixel to integer division. A space of 5 gives 2 left, 2 right and 5 below, so
 * side-by-side items end up 4 apart, and the top offset stays 0.
 */
package com.zenmerex.vchat.wallet.item

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Leaves [space] pixels around each item: half on either side, a full gap below. */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = space / 2
        outRect.right = space / 2
        outRect.bottom = space
    }
}
