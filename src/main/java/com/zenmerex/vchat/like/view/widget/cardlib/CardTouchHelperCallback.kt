/*
 * Drives swipe-to-dismiss for the card stack: only the top card may move, sideways as CardSetting
 * allows, and a finished swipe removes that card's model from the adapter and tells the listener.
 * While a card is dragged, onChildDraw tilts it and eases the cards below toward their next
 * places. onSwiped and clearView reset the tilt so a recycled view starts upright.
 */
package com.zenmerex.vchat.like.view.widget.cardlib

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import kotlin.math.abs
import kotlin.math.min

class CardTouchHelperCallback(
    private val recyclerView: RecyclerView,
    private val adapter: CementAdapter,
    private val setting: CardSetting
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Position 0 is the top card; any other card, or a stop hook that returns true, gets zero
        // flags, so it cannot be dragged.
        if (viewHolder.bindingAdapterPosition != 0 || setting.isSwipeStopped()) return 0
        return makeMovementFlags(0, setting.getSwipeDirection())
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float = setting.getSwipeThreshold()

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A holder that is no longer bound, or a stale position, returns here without any listener
        // call.
        if (position < 0 || position >= adapter.dataList.size) return
        val item = adapter.dataList[position]
        setting.listener?.onSwipeOutStart(viewHolder, item, direction)
        // The tilt is reset before removal so the recycled view does not keep the swipe angle.
        viewHolder.itemView.rotation = 0f
        adapter.removeModel(item)
        setting.listener?.onSwipedOut(viewHolder, item, direction)
        // onSwipedClear follows onSwipedOut only once the last card has gone.
        if (adapter.dataList.isEmpty()) setting.listener?.onSwipedClear()
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) return
        val width = recyclerView.width.coerceAtLeast(1)
        // ratio reaches 1 at the swipe threshold: with a width of 1000, a threshold of 0.2 and dX
        // of -100, ratio is 0.5.
        val ratio = min(abs(dX) / (width * setting.getSwipeThreshold()), 1f)
        // The tilt follows the sign of the drag and its share of the width: dX 500 of 1000 with 15
        // degrees gives 7.5.
        viewHolder.itemView.rotation = setting.cardRotateDegree * (dX / width)
        // The cards below grow toward the top card's place as it leaves.
        for (i in 1 until recyclerView.childCount) {
            // Children were added deepest first, so counting back from the last child walks down
            // the stack; i = 1 is the card just under the top one.
            val child = recyclerView.getChildAt(recyclerView.childCount - 1 - i)
            // level slides from i to i - 1 as ratio goes from 0 to 1: with ratio 0.5, i = 1 and
            // cardScale 0.1, the scale is 0.95.
            val level = i - ratio
            child.scaleX = 1 - level * setting.cardScale
            child.scaleY = child.scaleX
            child.translationY = level * setting.cardTranslateDistance * child.resources.displayMetrics.density
        }
        // A dX of 0 reports direction 0 to the listener.
        val direction = if (dX < 0) ItemTouchHelper.LEFT else if (dX > 0) ItemTouchHelper.RIGHT else 0
        setting.listener?.onSwiping(viewHolder, dX, dY, direction)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.rotation = 0f
    }

    /**
     * Every animation this helper runs uses the configured duration, and ReItemTouchHelper reads
     * the same value for its thrown cards.
     */
    override fun getAnimationDuration(recyclerView: RecyclerView, animationType: Int, animateDx: Float, animateDy: Float): Long =
        setting.getSwipeOutAnimDuration().toLong()
}
