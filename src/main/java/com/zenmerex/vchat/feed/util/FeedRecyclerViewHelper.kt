/*
 * Drives video autoplay in a feed list by sending payload 1 or 2 to visible items through the
 * adapter. autoPlayVideo debounces: each call removes any pending run tagged with TAG and posts a
 * new one 300 ms later, so only the last call in a burst reaches doAutoPlay. stopAll and
 * tryCancelAutoPlay both cancel that pending run first, so a delayed play cannot follow a stop.
 */
package com.zenmerex.vchat.feed.util

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import ui.mainthread.MainThreadPoster

class FeedRecyclerViewHelper : VideoRecyclerViewHelper {

    var layoutManager: LinearLayoutManager
    var adapter: CementAdapter

    /**
     * hashCode keeps the tag distinct per instance, so removing callbacks here leaves other
     * helpers' posts alone.
     */
    val TAG = "FeedRecyclerViewHelper" + hashCode()

    constructor(layoutManager: LinearLayoutManager, adapter: CementAdapter) {
        this.layoutManager = layoutManager
        this.adapter = adapter
    }

    private fun doAutoPlay() {
        val first = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // A negative position from either finder means nothing is laid out, so the scan is
        // skipped.
        if (first < 0 || end < 0) return
        var autoPlay = false
        // Payload 1 plays the first feed that is more than 40% visible, payload 2 stops the others
        for (i in first..end) {
            val model = adapter.getModel(i)
            if (model is BaseFeedItemModel) {
                val view = layoutManager.findViewByPosition(i)
                if (view != null) {
                    val rect = Rect()
                    view.getLocalVisibleRect(rect)
                    // With 250 of 500 px visible the ratio is 0.5 > 0.4, so the item plays; after
                    // one plays, every later feed item in range gets 2. Items whose view is null
                    // are left alone.
                    if (!autoPlay && rect.height() / view.height.toFloat() > 0.4) {
                        autoPlay = true
                        adapter.notifyItemChanged(i, 1)
                    } else {
                        adapter.notifyItemChanged(i, 2)
                    }
                }
            }
        }
    }

    override fun autoPlayVideo() {
        MainThreadPoster.instance.removeCallbacksWithTag(TAG)
        MainThreadPoster.instance.postDelayedWithTag(
            TAG,
            Runnable { doAutoPlay() },
            300
        )
    }

    override fun stopAll() {
        tryCancelAutoPlay()
        val first = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        if (first < 0 || end < 0) return
        for (i in first..end) {
            // Unlike doAutoPlay, this sends 2 to every visible position whatever its model type.
            adapter.notifyItemChanged(i, 2)
        }
    }

    override fun tryCancelAutoPlay() {
        MainThreadPoster.instance.removeCallbacksWithTag(TAG)
    }
}
