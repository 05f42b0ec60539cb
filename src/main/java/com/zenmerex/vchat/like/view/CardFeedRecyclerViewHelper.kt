/*
 * Debounces video auto-play for a list driven by a `LinearLayoutManager`, and sends play or stop
 * signals to items as integer payloads through `notifyItemChanged`. A play request waits 300 ms,
 * then targets the first fully visible row. Stopping cancels any pending play request, then
 * signals stop to every row.
 */
package com.zenmerex.vchat.like.view

import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.feed.util.VideoRecyclerViewHelper
import ui.mainthread.MainThreadPoster

class CardFeedRecyclerViewHelper(var layoutManager: LinearLayoutManager, var adapter: CementAdapter) :
        VideoRecyclerViewHelper {
    /**
     * The hash code suffix gives each instance its own tag, so removing callbacks cancels only
     * this helper's posts.
     */
    val TAG = "CardFeedRecyclerViewHelper" + this.hashCode()
    private fun doAutoPlay() {
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        // Returns -1 (NO_POSITION) when no row is fully visible, so nothing plays.
        if (position < 0) return
        // payload 1: play
        adapter.notifyItemChanged(position, 1)
    }

    override fun autoPlayVideo() {
        // Drops the previous pending request first, so three calls within 300 ms lead to a single
        // play.
        MainThreadPoster.removeCallbacksWithTag(TAG);
        //延时处理
        MainThreadPoster.postDelayedWithTag(TAG,
                Runnable { doAutoPlay() },
                300L)
    }

    override fun stopAll() {
        tryCancelAutoPlay()
        if (adapter.getDataList().isNotEmpty()) {
            for (i in 0 until adapter.getDataList().size) {
                // payload 2: stop
                adapter.notifyItemChanged(i, 2)
            }
        }
    }

    override fun tryCancelAutoPlay() {
        MainThreadPoster.removeCallbacksWithTag(TAG);
    }
}
