/*
 * Receives the swipe callbacks of CardTouchHelperCallback: onSwiping on each drawn frame; for each
 * dismissed card, onSwipeOutStart before the model is removed and onSwipedOut after; and
 * onSwipedClear once nothing is left.
 */
package com.zenmerex.vchat.like.view.widget.cardlib

import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel

interface OnSwipeCardListener {
    fun onSwiping(viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, direction: Int)

    fun onSwipeOutStart(viewHolder: RecyclerView.ViewHolder?, item: CementModel<*>?, position: Int)

    /** [position] is the direction the card left by (ItemTouchHelper.LEFT / RIGHT). */
    fun onSwipedOut(viewHolder: RecyclerView.ViewHolder?, item: CementModel<*>, position: Int)

    fun onSwipedClear()
}
