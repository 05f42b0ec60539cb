/*
 * Shows the paged list of feeds the user has liked or commented on, using
 * LikeOrCommentFeedListViewModel as its data source. It overrides BaseFeedFragment hooks:
 * getBindRoot inflates the binding, initFeedView and initFeedEvent set up the RecyclerView,
 * adapter and listeners, load asks for the first page, and observeData turns each result into
 * NormalFeedItemModel rows. reportShow compares the visible range with the one stored by its
 * previous call in firstPosition and lastPosition, and sends an exposure for each feed row in that
 * span. Like changes and deletions coming from elsewhere edit the adapter's models in place.
 */
package com.zenmerex.vchat.feed.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.FragmentLikeOrCommentFeedListBinding
import com.zenmerex.vchat.feed.base.BaseFeedFragment
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedItemModel
import com.zenmerex.vchat.feed.util.FeedItemClickHelper
import com.zenmerex.vchat.feed.viewmodel.LikeOrCommentFeedListViewModel
import com.zenmerex.vchat.widget.LoadMoreItemModel

class LikeOrCommentFeedListFragment : BaseFeedFragment() {

    companion object {
        fun getNewInstance() = LikeOrCommentFeedListFragment()
    }

    private val viewModel: LikeOrCommentFeedListViewModel by viewModels()
    /**
     * Assigned only in getBindRoot, so every other method that reads it depends on getBindRoot
     * having run first.
     */
    private lateinit var binding: FragmentLikeOrCommentFeedListBinding

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLikeOrCommentFeedListBinding.inflate(inflater)
        return binding.root
    }

    override fun getFeedListView(): RecyclerView {
        return binding.recyclerView
    }

    /**
     * Page key that initAdapter passes to FeedItemClickHelper.
     */
    override fun getPage() = "like_page"

    override fun initFeedEvent() {
        with(binding) {
            swipeRefresh.setOnRefreshListener {
                // Pull-to-refresh passes true, while load-more passes false, and observeData uses
                // the refresh flag to choose between replacing and appending rows.
                viewModel.getLikeOrCommentFeedList(true)
            }

            likeOrCommentFeedBack.setSafeOnClickListener {
                activity?.finish()
            }

            recyclerView.setOnLoadMoreListener {
                viewModel.getLikeOrCommentFeedList(false)
            }

            // Tapping the load-more footer sends the same next-page request as the scroll
            // listener, so the footer also works as a retry after setLoadMoreFailed.
            adapter.addEventHook(object :
                ClickBinder<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java) {

                override fun onClick(
                    view: View,
                    viewHolder: LoadMoreItemModel.ViewHolder,
                    position: Int,
                    rawModel: CementModel<*>
                ) {
                    viewModel.getLikeOrCommentFeedList(false)
                }

                // The whole footer row responds to the click, not just a child view.
                override fun onBindMany(viewHolder: LoadMoreItemModel.ViewHolder): List<View> {
                    return listOf(viewHolder.itemView)
                }
            })
        }
    }


    override fun initFeedView() {
        with(binding) {
            // Pushes the title bar down by the status bar height.
            squareTitleContainer.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
            val layoutManager = LinearLayoutManager(activity)
            recyclerView.layoutManager = layoutManager
            // With no item animator, notifyModelChanged redraws a row directly instead of
            // animating it.
            recyclerView.itemAnimator = null
            recyclerView.setScrollingTouchSlop(0)
            initAdapter()
            recyclerView.adapter = adapter
            adapter.notifyDataChanged()
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        reportShow()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // reportShow reads this direction, and a dy of 0 counts as scrolling down.
                    scrollDown = dy >= 0
                }
            })

        }
    }

    override fun load() {
        viewModel.getLikeOrCommentFeedList(true)
    }

    override fun observeData() {
        with(binding) {
            with(viewModel) {
                likeOrCommentFeedList.observe(
                    this@LikeOrCommentFeedListFragment,
                    WResultObserver(this@LikeOrCommentFeedListFragment, {
                        swipeRefresh.isRefreshing = false
                        val list = mutableListOf<NormalFeedItemModel>()
                        // Zeroing the stored range makes the next reportShow cover every visible
                        // row again. Scrolling down gives the range 0..endPosition, and scrolling
                        // up gives startPosition..endPosition.
                        firstPosition = 0
                        lastPosition = 0
                        it.data.list.forEach {
                            list.add(NormalFeedItemModel(it.feed, it))
                        }

                        if (refresh) {
                            adapter.updateDataList(list)
                        } else {
                            adapter.addDataList(list)
                        }
                        // Posting waits until the new rows have been laid out, so the visible
                        // positions reflect the new data.
                        recyclerView.post {
                            reportShow()
                            requestRecyclerViewHelper?.autoPlayVideo()
                        }
                        adapter.notifyDataChanged()
                        // The footer appears only while the result reports more pages.
                        adapter.setLoadMoreEnabled(it.data.hasMore())
                        if (!refresh) {
                            recyclerView.setLoadMoreFailed()
                        }
                    }, onError = {
                        swipeRefresh.isRefreshing = false
                        if (!refresh) {
                            // A failed page request marks the footer as failed so that tapping it
                            // can retry. A failed refresh only stops the spinner.
                            recyclerView.setLoadMoreFailed()
                        }
                        adapter.notifyDataChanged()
                    }, showErrorToast = false)
                )
            }
        }
    }

    private fun initAdapter() {
        adapter.setLoadMoreModel(LoadMoreItemModel())
        // Stays off until the first result reports hasMore.
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(
            EmptyNormalItemModel(
                "还没有点赞/评论过的动态",
                R.drawable.ic_like_or_comment_empty
            )
        )
        // Click wiring is skipped when the fragment has no context.
        context?.run {
            FeedItemClickHelper.initFeedItemClick(adapter, this@LikeOrCommentFeedListFragment, getPage())
        }
    }

    /**
     * The last visible position recorded by the previous reportShow.
     */
    private var lastPosition = 0

    /**
     * The first visible position recorded by the previous reportShow.
     */
    private var firstPosition = 0

    private var scrollDown = true

    override fun onResume() {
        super.onResume()
        // reportShow does nothing unless the fragment is resumed, so resuming reports the rows
        // already on screen.
        reportShow()
    }

    override fun deleteFeedSuccess(deleteId: String) {
        // Matches any BaseFeedItemModel and removes only the first model with that id.
        val item = adapter.getModels().find {
            it is BaseFeedItemModel && it.feedDetailBean.feedId == deleteId
        }
        if (item != null) adapter.removeModel(item)
    }

    override fun updateLike(feedId: String, like: Boolean) {
        likeChange = true
        val itemModel = adapter.getModels().find {
            // Models that are not NormalFeedItemModel map to an empty id, so they never match a
            // real feed id.
            val itemId = (it as? NormalFeedItemModel)?.feedDetailBean?.feedId ?: ""
            itemId == feedId
        } as? NormalFeedItemModel
        if (itemModel != null) {
            itemModel.feedDetailBean.likeStatus = if (like) 1 else 0
            // Moves the count by one in the new direction. For example, 5 becomes 6 on like and 4
            // on unlike.
            itemModel.feedDetailBean.likeCount = if (like) {
                itemModel.feedDetailBean.likeCount + 1
            } else {
                itemModel.feedDetailBean.likeCount - 1
            }
            // Only this row is rebound.
            adapter.notifyModelChanged(itemModel)
        }
    }

    private var likeChange = false

    // Reports exposure for the feeds that came into view since the previous check.
    fun reportShow() {
        if (isResumed) {
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val endPosition = layoutManager.findLastVisibleItemPosition()
                val startPosition = layoutManager.findFirstVisibleItemPosition()
                // Skips the report when nothing is visible (positions are -1) or when the layout
                // is ahead of the adapter's models, which avoids indexing past the list.
                if (startPosition < 0 || endPosition < 0 || adapter.getModels().size <= endPosition) {
                    return
                }
                val startIndex: Int
                val endIndex: Int
                // Scrolling down, the span starts at the smaller of the previous last row and the
                // current first row. For example, if the previous range was 3..7 and the view
                // jumped to 12..15, the span is 7..15, which includes the skipped rows 8..11.
                // Scrolling up from 10..14 to 4..8 gives 4..max(10, 8) = 4..10.
                if (scrollDown) {
                    startIndex = lastPosition.coerceAtMost(startPosition)
                    endIndex = endPosition
                } else {
                    startIndex = startPosition
                    endIndex = firstPosition.coerceAtLeast(endPosition)
                }

                for (position in startIndex..endIndex) {
                    val item = adapter.getModels()[position]
                    // Only feed rows are reported, and the footer and empty models are passed
                    // over.
                    if (item is BaseFeedItemModel) {
                        viewModel.exposureFeed(item.feedDetailBean.feedId)
                    }
                }
                // Stores the current range as the baseline for the next call.
                lastPosition = endPosition
                firstPosition = startPosition
            }

        }
    }

}
