/*
 * Decides, after a 300 ms main-thread delay, whether each visible video or ad cell in the grid
 * should play or pause, and sends that choice as an adapter change payload. autoPlayVideo
 * schedules the check under a per-instance tag, and tryCancelAutoPlay drops it. stopAll cancels
 * the check, pauses all visible rows and sets the shared stop flag, which the check clears.
 */
package com.zenmerex.vchat.feed.util

import android.graphics.Rect
import android.view.View
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.feed.widget.SpannedGridLayoutManager
import com.zenmerex.vchat.square.item.BaseSquareAdItemModel
import com.zenmerex.vchat.square.item.FeedTwoThirdItemModel
import ui.mainthread.MainThreadPoster

class SquareFeedRecyclerViewHelper(var layoutManager: SpannedGridLayoutManager, var adapter: CementAdapter) : VideoRecyclerViewHelper {

    companion object {
        var stop: Boolean = false
    }

    //客户端滑动列表停止后，延迟请求播放
    override fun autoPlayVideo() {
        MainThreadPoster.removeCallbacksWithTag(TAG)
        // Removing first keeps at most one pending check, so repeated calls restart the 300 ms
        // wait.
        MainThreadPoster.postDelayedWithTag(TAG, Runnable { doAutoPlay() }, 300L)
    }

    override fun tryCancelAutoPlay() {
        MainThreadPoster.removeCallbacksWithTag(TAG)
    }

    /**
     * The hashCode suffix makes the tag per instance, so one helper's cancel leaves another's
     * pending check alone.
     */
    val TAG = "SquareFeedRecyclerViewHelper" + hashCode()

    private fun doAutoPlay() {
        stop = false
        val firstPos = layoutManager.getFirstVisiblePosition()
        val lastPos = layoutManager.getLastVisiblePosition()
        if (firstPos < 0 || lastPos < 0 || firstPos > lastPos) {
            return;
        }
        for (index in firstPos..lastPos) {
            val item: CementModel<*>? = adapter.getModel(index);
            if (item is FeedTwoThirdItemModel || item is BaseSquareAdItemModel<*>) {
                val view: View? = layoutManager.findViewByPosition(index)
                if (view != null) {
                    val rect = Rect()
                    view.getLocalVisibleRect(rect)
                    // 1 = 播放, 2 = 暂停
                    if (rect.height().toFloat() / view.height.toFloat() > 0.4) {
                        adapter.notifyItemChanged(index, 1)
                    } else {
                        adapter.notifyItemChanged(index, 2)
                    }
                }
            }
        }
    }

    //客户端滑动列表立即停止播放
    override fun stopAll() {
        stop = true
        tryCancelAutoPlay()
        val firstPos = layoutManager.getFirstVisiblePosition()
        val lastPos = layoutManager.getLastVisiblePosition()
        if (firstPos < 0 || lastPos < 0 || firstPos > lastPos) {
            return;
        }
        for (index in firstPos..lastPos) {
            adapter.notifyItemChanged(index, 2)
        }
    }

}
