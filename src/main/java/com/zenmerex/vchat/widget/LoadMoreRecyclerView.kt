/*
 * Every scroll event runs onScrolled, which takes the last visible position from the layout
 * manager and compares it with the adapter's item count. The loading flag then blocks further
 * requests until the caller reports the page done or failed. Both reports only clear the flag, so
 * after a failed page the next qualifying scroll asks again.
 */
package com.zenmerex.vchat.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.feed.widget.SpannedGridLayoutManager

/**
 * A list that asks its listener for the next page when scrolled to within a few rows of its end,
 * once at a time: the next request waits for setLoadMoreComplete or setLoadMoreFailed.
 */
open class LoadMoreRecyclerView : RecyclerView {

    fun interface OnLoadMoreListener {
        fun loadMore()
    }

    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var loading = false
    private var visibleThreshold = PRELOAD_ROWS

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        onLoadMoreListener = listener
    }

    /** How many rows before the end the next page is asked for. */
    fun setVisibleThreshold(rows: Int) {
        visibleThreshold = rows
    }

    fun setLoadMoreComplete() {
        loading = false
    }

    fun setLoadMoreFailed() {
        loading = false
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        val listener = onLoadMoreListener ?: return
        val count = adapter?.itemCount ?: return
        // A list its adapter was told has no more asks for no page until it is refreshed.
        if (loading || count == 0 || (dx == 0 && dy == 0) || (adapter as? CementAdapter)?.isLoadMoreEnabled == false) return
        val last = when (val lm = layoutManager) {
            is LinearLayoutManager -> lm.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> lm.findLastVisibleItemPositions(null).maxOrNull() ?: -1
            is SpannedGridLayoutManager -> lm.lastVisiblePosition
            else -> -1
        }
        // With 20 items and the default threshold of 2, the next page is asked for once position
        // 17 or later is visible.
        if (last >= count - 1 - visibleThreshold) {
            loading = true
            listener.loadMore()
        }
    }

    companion object {
        private const val PRELOAD_ROWS = 2
    }
}
