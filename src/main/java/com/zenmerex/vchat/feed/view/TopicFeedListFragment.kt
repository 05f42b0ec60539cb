/*
 * Shows one user's posts under one topic. The screen has a header with the topic name and the
 * user's avatar, a pull-to-refresh list of feed items, and exposure reporting for items that
 * scroll into view. Both load and swipe-refresh request the full list from TopicFeedListViewModel.
 * The observer in observeData replaces the adapter contents, then reports visible items and starts
 * video autoplay. The fields scrollDown, firstPosition and lastPosition carry scroll state between
 * reportShow calls. Like and delete callbacks edit adapter models in place, and onDestroy posts
 * the summed like count of all items on the EventBus.
 */
package com.zenmerex.vchat.feed.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.UpdateTopicFeedLike
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.FragmentTopicFeedListBinding
import com.zenmerex.vchat.feed.base.BaseFeedFragment
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedEmptyNormalItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedItemModel
import com.zenmerex.vchat.feed.util.FeedItemClickHelper
import com.zenmerex.vchat.feed.viewmodel.TopicFeedListViewModel
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.LoadMoreItemModel
import org.greenrobot.eventbus.EventBus

class TopicFeedListFragment : BaseFeedFragment() {

    /**
     * Set only by getNewInstance; when null, empty strings go to the view model and the title.
     */
    private var topic: SelectTopicBean? = null
    private var userId: String? = null

    private val topicFeedViewModel: TopicFeedListViewModel by viewModels()
    lateinit var binding: FragmentTopicFeedListBinding
    /**
     * True when the last scroll delta was zero or downward; it decides which side of the visible
     * range reportShow widens.
     */
    var scrollDown = true
    private var likeChange = false
    /**
     * Visible range stored by the previous reportShow; it is reset to 0 whenever a new list
     * arrives.
     */
    var firstPosition = 0
    var lastPosition = 0

    companion object {
        fun getNewInstance(userId: String?, topic: SelectTopicBean?): TopicFeedListFragment {
            val topicFeedListFragment = TopicFeedListFragment()
            topicFeedListFragment.userId = userId
            topicFeedListFragment.topic = topic
            return topicFeedListFragment
        }
    }

    override fun getBindRoot(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentTopicFeedListBinding.inflate(inflater)
        return binding.root
    }

    override fun getFeedListView(): RecyclerView {
        return binding.recyclerView
    }

    override fun initFeedView() {

        // Top padding equal to the status bar height keeps the title row below the status bar.
        binding.squareTitleContainer.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)

        binding.topicFeedImage.setRadius(18.getDp())
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        // With no item animator, notifyModelChanged after a like redraws the row in place without
        // a change animation.
        binding.recyclerView.itemAnimator = null
        // 0 is RecyclerView.TOUCH_SLOP_DEFAULT, the default touch slop.
        binding.recyclerView.setScrollingTouchSlop(0)


        // The load-more model, empty view and click handling are configured before the adapter is
        // attached.
        initAdapter()

        binding.recyclerView.adapter = adapter
        adapter.notifyDataChanged()

        binding.topicFeedTile.text = topic?.name ?: ""

        binding.topicFeedBack.setSafeOnClickListener {
            activity?.finish()
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Exposure is reported once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportShow()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDown = dy >= 0
            }
        })

        // The avatar arrives later through getUserInfo, observed in observeData.
        topicFeedViewModel.getUser(userId ?: "")
    }

    private fun initAdapter() {
        adapter.setLoadMoreModel(LoadMoreItemModel())
        // Load-more stays off because each request returns the whole list.
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(FeedEmptyNormalItemModel("此刻没人拍摄", R.drawable.ic_square_empty))
        context?.run {
            FeedItemClickHelper.initFeedItemClick(adapter, this@TopicFeedListFragment, getPage())
        }
    }

    override fun initFeedEvent() {
        binding.swipeRefresh.setOnRefreshListener {
            topicFeedViewModel.getTopicFeedList(userId ?: "", topic?.id ?: "")
        }
    }

    /**
     * Reports every feed item in the visible range plus the gap back to the previous range.
     * Example: going down from 0..5 to 8..12 gives start = min(5, 8) = 5, so it reports 5..12 and
     * covers the skipped 6 and 7. Going up with firstPosition 8 to visible 3..6 gives end = max(8,
     * 6) = 8, so it reports 3..8. Items at the edge of the old range are reported again.
     */
    fun reportShow() {
        // Nothing is reported while the fragment is not resumed; onResume calls this again.
        if (!isResumed) {
            return
        }
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // The layout manager returns -1 before anything is laid out, and lastVisiblePosition must
        // index into the current models.
        if (firstVisiblePosition >= 0 && lastVisiblePosition >= 0 && adapter.getModels().size > lastVisiblePosition) {
            var startPosition = if (scrollDown) {
                lastPosition.coerceAtMost(firstVisiblePosition)
            } else {
                firstVisiblePosition
            }
            val endPosition = if (scrollDown) {
                lastVisiblePosition
            } else {
                firstPosition.coerceAtLeast(lastVisiblePosition)
            }
            for (i in startPosition..endPosition) {
                val baseFeedItemModel = adapter.getModels()[i]
                // Empty-view and load-more models carry no feed and are skipped.
                if (baseFeedItemModel is BaseFeedItemModel) {
                    topicFeedViewModel.exposureFeed(baseFeedItemModel.feedDetailBean.feedId)
                }
            }
            lastPosition = lastVisiblePosition
            firstPosition = firstVisiblePosition
        }
    }

    override fun load() {
        topicFeedViewModel.getTopicFeedList(userId ?: "", topic?.id ?: "")
    }

    override fun observeData() {
        // Both callbacks stop the refresh spinner.
        topicFeedViewModel.topicFeedList.observe(this, WResultObserver(this, {
            binding.swipeRefresh.isRefreshing = false
            val newFeedList = mutableListOf<NormalFeedItemModel>()
            // Positions restart at 0 so the first report on the new list scans from the top.
            firstPosition = 0
            lastPosition = 0
            it.data.list.forEach { feed ->
                newFeedList.add(NormalFeedItemModel(feed))
            }
            adapter.updateDataList(newFeedList)
            // Posting defers the report and autoplay until the RecyclerView has laid out the new
            // items; without it, visible positions would still reflect the old layout.
            binding.recyclerView.post {
                reportShow()
                requestRecyclerViewHelper?.autoPlayVideo()

            }

        }, null, {
            binding.swipeRefresh.isRefreshing = false
            adapter.notifyDataChanged()
        }, false))

        topicFeedViewModel.getUserInfo().observe(this) {
            // Null user info leaves the avatar unchanged.
            it ?: return@observe
            ImageLoadUtils.loadImage(
                    binding.topicFeedAvatar,
                    it.photo.thumbnail
            )
        }
    }

    /**
     * Finds the matching feed, sets likeStatus to 1 or 0, and moves likeCount by one; for example,
     * 3 becomes 4 on like. An unknown feedId changes nothing.
     */
    override fun updateLike(feedId: String, like: Boolean) {
        likeChange = true
        val feedItemModel = adapter.getModels()
                .find {
                    (it as? NormalFeedItemModel)?.feedDetailBean?.feedId ?: "" == feedId
                } as? NormalFeedItemModel
        feedItemModel ?: return
        feedItemModel.feedDetailBean.likeStatus = if (like) 1 else 0
        if (like) {
            feedItemModel.feedDetailBean.likeCount++
        } else {
            feedItemModel.feedDetailBean.likeCount--
        }
        adapter.notifyModelChanged(feedItemModel)

    }

    /**
     * Sums likeCount over all feed models (counts 2, 0 and 5 post 7) and posts the total with the
     * user and topic ids.
     */
    private fun refreshEnterLikeCount() {
        var enterLikeCount = 0
        adapter.getModels().forEach {
            if (it is BaseFeedItemModel) {
                enterLikeCount += it.feedDetailBean.likeCount
            }
        }
        EventBus.getDefault().post(
                UpdateTopicFeedLike(
                        userId ?: "",
                        topic?.id ?: "",
                        enterLikeCount
                )
        )
    }

    /**
     * Removes the first model whose feedId matches; an unknown id is ignored.
     */
    override fun deleteFeedSuccess(deleteId: String) {
        val deleteItem = adapter.getModels().find {
            it is BaseFeedItemModel && it.feedDetailBean.feedId == deleteId
        }
        if (deleteItem != null) {
            adapter.removeModel(deleteItem)
        }
    }


    override fun onDestroy() {
        // Runs before super.onDestroy, while the adapter still holds the models.
        refreshEnterLikeCount()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        reportShow()
    }

    override fun getPage(): String {
        // Page name handed to FeedItemClickHelper.
        return "topic_list"
    }
}
