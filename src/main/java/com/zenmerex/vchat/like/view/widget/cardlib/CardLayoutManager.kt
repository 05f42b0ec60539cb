/*
 * Places at most setting.showCount cards, each centred horizontally at the top edge, and scales
 * and shifts every deeper card down so the stack recedes. Attaching to a window wires the swipe
 * helper to the same RecyclerView, and every layout pass rebuilds the whole stack from scrap.
 */
package com.zenmerex.vchat.like.view.widget.cardlib

import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.like.view.widget.cardlib.utils.ReItemTouchHelper

/** Lays the first showCount cards on top of each other, the first on top, and hands the top one to the swipe helper. */
class CardLayoutManager(
    private val touchHelper: ReItemTouchHelper,
    private val setting: CardSetting
) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        touchHelper.attachToRecyclerView(view)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = minOf(itemCount, setting.showCount)
        // Adding from the deepest position down to 0 puts position 0 last, so it draws on top and
        // is the last child, the order CardTouchHelperCallback relies on.
        for (position in count - 1 downTo 0) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val w = getDecoratedMeasuredWidth(view)
            val h = getDecoratedMeasuredHeight(view)
            val left = (width - w) / 2
            layoutDecoratedWithMargins(view, left, 0, left + w, h)
            // With cardScale 0.1 and a spacing of 14, position 2 gets scale 0.8 and sits 28 dp
            // lower, which is converted to pixels by the density.
            view.scaleX = 1 - position * setting.cardScale
            view.scaleY = view.scaleX
            view.translationY = position * setting.cardTranslateDistance * view.resources.displayMetrics.density
        }
    }
}
