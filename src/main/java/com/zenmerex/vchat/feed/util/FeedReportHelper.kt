/*
 * Sends one exposure_feed event per feed id, tagged with the page set in init. init must come
 * first: it stores the adapter, RecyclerView and page, and adds a scroll listener that calls
 * reportShow each time scrolling comes to rest. reportShow collects feed ids, and reportFeedId
 * filters them through reportFeedIds, so each id goes out once until clear empties the set.
 */
package com.zenmerex.vchat.feed.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel

class FeedReportHelper {

    private var adapter: CementAdapter? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Holds the ids already sent, so later scrolls do not repeat their events.
     */
    private val reportFeedIds: HashSet<String> = HashSet()

    private var page: String = ""

    private fun exposureFeed(feedId: String, page: String) {
        GIOBuilder().track("exposure_feed")
            .withAttributeToString("feed_id", feedId)
            .withAttributeToString("source", page)
            .build()
    }

    private fun reportFeedId(list: List<String>, page: String) {
        list.forEach {
            if (!reportFeedIds.contains(it)) {
                reportFeedIds.add(it)
                exposureFeed(it, page)
            }
        }
    }

    fun clear() {
        reportFeedIds.clear()
    }

    fun init(recyclerView: RecyclerView, adapter: CementAdapter, page: String) {
        this.page = page
        this.adapter = adapter
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportShow()
                }
            }
        })
    }

    fun reportShow() {
        // An empty data list ends early. With a null adapter the check is false, but the size then
        // reads as 0, so nothing is collected.
        if (adapter?.getDataList()?.isEmpty() == true) return
        val list = ArrayList<String>()
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val lastCompletePosition = layoutManager.findLastVisibleItemPosition()
            val firstCompletePosition = layoutManager.findFirstVisibleItemPosition()

            WowoLog.i("FeedReportHelper lastCompetePosition $lastCompletePosition")

            if (firstCompletePosition >= 0 && lastCompletePosition >= 0) {
                val size = adapter?.getModels()?.size ?: 0
                // The size must exceed the last position so that get(index) stays in bounds.
                if (size > lastCompletePosition && lastCompletePosition >= 0) {
                    // The scan starts at 0, not at the first visible position, so it includes
                    // feeds above the screen. For example, with last 7 and 20 models it reads
                    // positions 0 to 7 and keeps only BaseFeedItemModel ids.
                    for (index in 0..lastCompletePosition) {
                        val model = adapter?.getModels()?.get(index)
                        if (model is BaseFeedItemModel) {
                            list.add(model.feedDetailBean.feedId)
                        }
                    }
                }
            }
            if (list.isNotEmpty()) {
                reportFeedId(list, page)
            }
        }
    }


}
