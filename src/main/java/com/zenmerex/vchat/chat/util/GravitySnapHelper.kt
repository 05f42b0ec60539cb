/*
 * A LinearSnapHelper for vertical lists that snaps rows to one edge. distance gives a row's signed
 * pixel gap to the snap line. findSnapView picks the child with the smallest gap, and both
 * calculateDistanceToFinalSnap and the custom smooth scroller scroll by that gap, while
 * calculateScrollDistance caps how far a fling goes. attachToRecyclerView stores the list that
 * these steps read: without it createScroller returns null, the fling cap is 0,
 * currentSnappedPosition is NO_POSITION and scrollToPosition does nothing.
 */
package com.zenmerex.vchat.chat.util

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import kotlin.math.abs

/**
 * Snaps the row nearest to the list's bottom edge (its top edge when snapToBottom is false) onto
 * that edge, moved inwards by the vertical offset. Rows without a model in the adapter are never
 * snapped.
 */
class GravitySnapHelper(private val snapToBottom: Boolean, private val adapter: CementAdapter) :
    LinearSnapHelper() {

    /** The longest fling, as a fraction of the list height. */
    var maxFlingSizeFraction = 1f
    /**
     * Milliseconds to scroll one inch, read by calculateSpeedPerPixel; larger values make the snap
     * slower.
     */
    private var scrollMsPerInch = 100f
    /**
     * Pixels between the edge and the snap line: above the bottom edge when snapToBottom, below
     * the top edge otherwise.
     */
    private var verticalOffset = 0
    private var recyclerView: RecyclerView? = null

    /** Adapter position of the snapped row, or NO_POSITION. */
    val currentSnappedPosition: Int
        get() {
            val lm = recyclerView?.layoutManager ?: return RecyclerView.NO_POSITION
            return findSnapView(lm)?.let { lm.getPosition(it) } ?: RecyclerView.NO_POSITION
        }

    fun setScrollMsPerInch(ms: Float) {
        scrollMsPerInch = ms
    }

    fun setVerticalOffset(offset: Int) {
        verticalOffset = offset
    }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        super.attachToRecyclerView(recyclerView)
    }

    private fun distance(lm: RecyclerView.LayoutManager, view: View): Int {
        val helper = OrientationHelper.createVerticalHelper(lm)
        return if (snapToBottom) {
            // Positive when the row's bottom is below the line, so scrolling by it lifts the row
            // onto the line. With list end 1000, offset 100 and row bottom 950, the gap is 950 -
            // 900 = 50.
            helper.getDecoratedEnd(view) - (helper.endAfterPadding - verticalOffset)
        } else {
            helper.getDecoratedStart(view) - (helper.startAfterPadding + verticalOffset)
        }
    }

    override fun calculateDistanceToFinalSnap(lm: RecyclerView.LayoutManager, targetView: View): IntArray =
        intArrayOf(0, distance(lm, targetView))

    override fun findSnapView(lm: RecyclerView.LayoutManager): View? {
        var best: View? = null
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until lm.childCount) {
            val child = lm.getChildAt(i) ?: continue
            if (adapter.getModel(lm.getPosition(child)) == null) continue
            // abs lets a row past the line and a row short of it compete on the size of their gap
            // alone. On a tie, the child met first in layout order wins.
            val d = abs(distance(lm, child))
            if (d < bestDistance) {
                best = child
                bestDistance = d
            }
        }
        // Null when no child has a model; then there is nothing to snap to.
        return best
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val out = super.calculateScrollDistance(velocityX, velocityY)
        // A list height of 2000 with fraction 0.5 limits a fling to ±1000 px.
        val max = ((recyclerView?.height ?: 0) * maxFlingSizeFraction).toInt()
        out[1] = out[1].coerceIn(-max, max)
        return out
    }

    override fun createScroller(lm: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        val rv = recyclerView ?: return null
        // A null scroller means no smooth snap runs after a fling.
        if (lm !is RecyclerView.SmoothScroller.ScrollVectorProvider) return null
        return object : LinearSmoothScroller(rv.context) {
            override fun onTargetFound(targetView: View, state: RecyclerView.State, action: Action) {
                // The gap is computed again once the target row is laid out, so the row lands on
                // this helper's snap line rather than where LinearSmoothScroller would align it by
                // default.
                val dy = distance(lm, targetView)
                val time = calculateTimeForDeceleration(abs(dy))
                // A gap of 0 gives a time of 0, and the update is skipped.
                if (time > 0) action.update(0, dy, time, mDecelerateInterpolator)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                scrollMsPerInch / displayMetrics.densityDpi
        }
    }

    /** Scrolls the laid-out row at position onto the snap line; a row not laid out is ignored. */
    fun scrollToPosition(position: Int) {
        val rv = recyclerView ?: return
        val lm = rv.layoutManager ?: return
        val view = lm.findViewByPosition(position) ?: return
        // smoothScrollBy uses the RecyclerView's own scroller, so scrollMsPerInch does not apply
        // here.
        rv.smoothScrollBy(0, distance(lm, view))
    }
}
