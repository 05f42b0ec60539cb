/*
 * Keeps the RecyclerView it is attached to, so swipeManually can animate the top card off screen
 * and then run the callback's onSwiped, as a finished drag would, behind the same movement-flag
 * check.
 */
package com.zenmerex.vchat.like.view.widget.cardlib.utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** ItemTouchHelper that can also throw the top card out by a button. */
class ReItemTouchHelper(private val callback: ItemTouchHelper.Callback) : ItemTouchHelper(callback) {
    private var recyclerView: RecyclerView? = null

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun swipeManually(direction: Int) {
        val rv = recyclerView ?: return
        val holder = rv.findViewHolderForAdapterPosition(0) ?: return
        // Zero flags means the holder is not the top card or swiping is stopped, so a button press
        // then does nothing.
        if (callback.getMovementFlags(rv, holder) == 0) return
        val view = holder.itemView
        val sign = if (direction == LEFT) -1 else 1
        // The card flies 1.5 widths out and tilts 15 degrees, using the callback's animation
        // duration.
        view.animate().translationX(sign * rv.width * 1.5f).rotation(sign * 15f)
            .setDuration(callback.getAnimationDuration(rv, ANIMATION_TYPE_SWIPE_SUCCESS, 0f, 0f))
            .withEndAction {
                // These are reset before onSwiped so the view, once recycled, starts centred and
                // upright.
                view.translationX = 0f
                view.rotation = 0f
                callback.onSwiped(holder, direction)
            }.start()
    }
}
