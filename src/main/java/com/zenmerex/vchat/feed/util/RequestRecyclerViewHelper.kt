/*
 * Debounces autoplay for video request items in a RecyclerView. autoPlayVideo cancels any pending
 * run and schedules doAutoPlay 300 ms later on the main thread, keyed by a per-instance tag, while
 * tryCancelAutoPlay only cancels. doAutoPlay walks the visible positions and sends change
 * payloads: 1 to at most one video item and 2 to the other video items.
 */
package com.zenmerex.vchat.feed.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.friend.request.itemmodel.RequestItemModel
import ui.mainthread.MainThreadPoster

class RequestRecyclerViewHelper(
    var layoutManager: LinearLayoutManager,
    var adapter: CementAdapter
) {
    /**
     * hashCode makes the tag distinct per instance, so cancelling one helper's callbacks leaves
     * other helpers' pending runs alone.
     */
    val TAG = "RequestRecyclerViewHelper" + hashCode()

    private fun doAutoPlay() {
        var start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()

        if (start < 0 || end < 0) {
            return
        }
        var hasPlay = false
        for (index in start..end) {
            val itemModel = adapter.getModel(index)
            if (itemModel is RequestItemModel && itemModel.isVideo()) {
                val view = layoutManager.findViewByPosition(index)
                if (view != null) {
                    val rect = Rect()
                    view.getLocalVisibleRect(rect)
                    if (!hasPlay) {

                        // This is the visible fraction of the item. For example, 250 visible
                        // pixels of a 500-pixel view gives 0.5, which is above 0.4, so the item
                        // gets payload 1. Only the first qualifying video in position order gets
                        // it, and every other video item gets 2.
                        val height: Float = rect.height() / view.height.toFloat()
                        if (height > 0.4) {
                            //如果可见占比大于0.4，则播放
                            adapter.notifyItemChanged(index, 1)
                            hasPlay = true
                        } else {
                            adapter.notifyItemChanged(index, 2)
                        }
                    } else {
                        adapter.notifyItemChanged(index, 2)
                    }
                }
            }
            if (index == end) {
                return
            }
        }
    }


    fun autoPlayVideo() {
        MainThreadPoster.removeCallbacksWithTag(TAG)
        MainThreadPoster.postDelayedWithTag(TAG, Runnable {
            doAutoPlay()
        }, 300)
    }

    fun tryCancelAutoPlay() {
        MainThreadPoster.removeCallbacksWithTag(TAG)
    }
}
