/*
 * Shows a paged list of posts from followed users, with pull-to-refresh, load-more, a publish
 * button, and a list of recommended users when a refresh returns no posts. The overridden
 * BaseFeedFragment hooks set it up: getBindRoot inflates the binding, initFeedView and
 * initFeedEvent wire the list and its clicks, and load starts the first fetch. observeData sends
 * FollowFeedViewModel pages into the shared adapter. An empty refresh asks
 * FollowRecommendViewModel for users instead, and follow taps go through FollowViewModel. EventBus
 * handlers refresh the list or remove posts, and saveRead stores a read marker after the list
 * changes.
 */
package com.zenmerex.vchat.follow.view

import android.content.Intent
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
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.event.follow.UnFollowEvent
import com.zenmerex.vchat.base.im.event.AddToBlackListEvent
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.FragmentFollowFeedListBinding
import com.zenmerex.vchat.feed.base.BaseFeedFragment
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedItemModel
import com.zenmerex.vchat.feed.util.FeedItemClickHelper
import com.zenmerex.vchat.feed.util.FeedReportHelper
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.item.FollowFeedEmptyItemModel
import com.zenmerex.vchat.follow.item.FollowRecommendTitleItemModel
import com.zenmerex.vchat.follow.item.FollowRecommendUserItemModel
import com.zenmerex.vchat.follow.viewmodel.FollowFeedViewModel
import com.zenmerex.vchat.follow.viewmodel.FollowRecommendViewModel
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.LoadMoreItemModel
import base.kit.common.ui.Toaster
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowFeedListFragment : BaseFeedFragment() {
    companion object {
        fun getNewInstance(): FollowFeedListFragment {
            return FollowFeedListFragment()
        }
    }
    /**
     * The value "follow" is passed to FeedItemClickHelper and feedReportHelper, so their click
     * handling and show reports are tagged with this page.
     */
    override fun getPage(): String = "follow"

    /**
     * Assigned only in getBindRoot, so every other use of binding depends on that call having run
     * first, or it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFollowFeedListBinding

    private val viewModel: FollowFeedViewModel by viewModels()

    private val recommendViewModel: FollowRecommendViewModel by viewModels()

    private val followViewModel: FollowViewModel by viewModels()

    /**
     * Tracks which feed items are shown. It is cleared on every successful refresh so that show
     * reports start over for the new list.
     */
    private val feedReportHelper = com.zenmerex.vchat.feed.util.FeedReportHelper()

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFollowFeedListBinding.inflate(inflater)
        return binding.root
    }

    override fun getFeedListView(): RecyclerView {
        return binding.recyclerView
    }

    override fun initFeedEvent() {
        // Refresh calls getFollowFeedList with no argument, while the load-more paths pass false.
        // The observers tell the two apart through viewModel.isRefresh.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getFollowFeedList()
        }

        binding.likeOrCommentFeedBack.setSafeOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            activity?.finish()
        }

        binding.recyclerView.setOnLoadMoreListener {
            viewModel.getFollowFeedList(false)
        }

        // Tapping anywhere on the load-more footer makes the same next-page request as the scroll
        // listener above.
        adapter.addEventHook(object :
            ClickBinder<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java) {

            override fun onBindMany(viewHolder: LoadMoreItemModel.ViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: LoadMoreItemModel.ViewHolder,
                position: Int,
                rawModel: com.talvetra.android.mm.cement2.CementModel<*>
            ) {
                viewModel.getFollowFeedList(false)
            }
        })

        binding.ivPublish.setSafeOnClickListener {
            //发布
            val args = Args.FeedShootArgs("")
            val intent = Intent(activity, FeedShootActivity::class.java)
            val bundle = Bundle()
            // The key is the class's toString text, for example "class " followed by the full
            // class name. FeedShootActivity must read the args under exactly this key.
            bundle.putParcelable(FeedShootActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Follow button on a recommended-user row. The result arrives in followLiveData, where the
        // matching row is updated.
        adapter.addEventHook(object :
            ClickBinder<FollowRecommendUserItemModel.ViewHolder>(
                FollowRecommendUserItemModel.ViewHolder::class.java
            ) {

            override fun onBindMany(viewHolder: FollowRecommendUserItemModel.ViewHolder): List<View> {
                return listOf(viewHolder.binding.followUserView)
            }

            override fun onClick(
                view: View,
                viewHolder: FollowRecommendUserItemModel.ViewHolder,
                position: Int,
                rawModel: com.talvetra.android.mm.cement2.CementModel<*>
            ) {
               if (rawModel is FollowRecommendUserItemModel) {
                   // A row with no user still sends a follow request, with an empty id.
                   followViewModel.follow(rawModel.data.user?.id ?: "", rawModel.data.user)
               }
            }
        })
    }

    override fun initFeedView() {
        //处理状态栏
        binding.squareTitleContainer.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)

        val layoutManager = LinearLayoutManager(activity)

        binding.recyclerView.layoutManager = layoutManager

        // With no item animator, notifyModelChanged redraws rows in place, as for like counts and
        // follow status, without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
        // Runs before the adapter is attached, so the footer and empty-state models are in place
        // before the first bind.
        initAdapter()
        binding.recyclerView.adapter = adapter
        binding.ivPublish.setRadius(10.getDp());

        GIOBuilder()
            .track("follow_feed_page")
            .build()

        feedReportHelper.init(binding.recyclerView, adapter, getPage())
    }

    private fun initAdapter() {
        adapter.setLoadMoreModel(LoadMoreItemModel())
        // The footer is registered but stays off until a loaded page reports hasMore.
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(
            EmptyNormalItemModel(
                "暂无实拍",
                R.drawable.ic_follow_feed_empty
            )
        )
        // The click helper is registered only while a context is attached; otherwise feed item
        // clicks are left unhandled.
        context?.run {
            FeedItemClickHelper.initFeedItemClick(adapter, this@FollowFeedListFragment, getPage())
        }
    }

    override fun load() {
        viewModel.getFollowFeedList()
    }

    override fun observeData() {
        viewModel.followFeedLiveData.observe(this, WResultObserver(this,
            { result ->
                binding.recyclerView.setLoadMoreComplete()
                val feedList = mutableListOf<CementModel<*>>()
                // Each returned item becomes one NormalFeedItemModel, so a page of 10 items adds
                // 10 rows.
                result.data.list.forEach {
                    feedList.add(NormalFeedItemModel(it))
                }
                // An empty refresh keeps the old rows on screen; the recommendation request below
                // then replaces them. A load-more page is appended even when it is empty.
                if (viewModel.isRefresh) {
                    feedReportHelper.clear()
                    if (feedList.isNotEmpty()) {
                        adapter.updateDataList(feedList)
                        saveRead()
                    }
                } else {
                    adapter.addDataList(feedList)
                    saveRead()
                }
                // Posted so that reporting and video autoplay run after the new rows are laid out
                // and their views exist.
                binding.recyclerView.post {
                    report()
                    requestRecyclerViewHelper?.autoPlayVideo()
                }
                adapter.setLoadMoreEnabled(result.data.hasMore())
                // After a load-more page the footer is put back into its normal state, ready to
                // load the next page.
                if (!viewModel.isRefresh) {
                    binding.recyclerView.setLoadMoreComplete()
                }
                // When a refresh is empty, the spinner stays on until the recommendation observer
                // turns it off. In every other case it stops here.
                if (viewModel.isRefresh && feedList.isEmpty()) {
                    recommendViewModel.getFollowRecommend()
                } else {
                    binding.swipeRefresh.isRefreshing = false
                }
            }, null, {
                // On failure, only a load-more shows the failed footer. A failed refresh just
                // stops the spinner and keeps the current rows.
                binding.swipeRefresh.isRefreshing = false
                if (!viewModel.isRefresh) {
                    binding.recyclerView.setLoadMoreFailed()
                }
                adapter.notifyDataChanged()
            }, false
        ))

        recommendViewModel.getFollowRecommendLiveData().observe(this, WResultObserver(this,
            { result ->
                binding.swipeRefresh.isRefreshing = false
                // This observer also runs in the load-more state, where it marks the footer as
                // failed.
                if (!viewModel.isRefresh) {
                    binding.recyclerView.setLoadMoreFailed()
                }
                val modelList = ArrayList<com.talvetra.android.mm.cement2.CementModel<*>>()
                // Three recommended users give five rows: an empty-feed notice, a title, then one
                // row per user. No users gives an empty list, which clears the old feed rows.
                if (result.data.isNotEmpty()) {
                    modelList.add(FollowFeedEmptyItemModel())
                    modelList.add(FollowRecommendTitleItemModel())
                    for(user in result.data) {
                        modelList.add(FollowRecommendUserItemModel(user))
                    }
                }
                adapter.updateDataList(modelList)
                adapter.notifyDataChanged()
            }, onError = {
                if (!viewModel.isRefresh) {
                    binding.recyclerView.setLoadMoreFailed()
                }
                binding.swipeRefresh.isRefreshing = false
                adapter.notifyDataChanged()
            }
        ))

        followViewModel.followLiveData.observe(this, WResultObserver(this,
            onSuccess = {
                Toaster.show(FollowHelper.getFollowToastString(followViewModel.followUserInfo))
                var recommend: FollowRecommendUserItemModel? = null
                for (model in adapter.getDataList()) {
                    if (model is FollowRecommendUserItemModel) {
                        // Every row whose user id equals the followed id gets friendStatus 8. Only
                        // the last match found is redrawn.
                        if (model.data.user?.id == followViewModel.followId) {
                            recommend = model
                            model.data.user?.friendStatus = 8
                        }
                    }
                }
                recommend?.run {
                    adapter.notifyModelChanged(this)
                }
            }
        ))
    }

    override fun onResume() {
        super.onResume()
        // Reports again on resume, because report() returns early while the fragment is not
        // resumed.
        report()
    }
    private fun report() {
        if (!isResume) {
            return
        }
        feedReportHelper.reportShow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedPublishSuccess(event: SquareFeedPublishSuccess) {
        // A newly published post triggers a full refresh, so it appears at the top of the list.
        viewModel.getFollowFeedList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackEvent(event: AddToBlackListEvent) {
        // The chatWidth field of the event is used as the user id of posts to remove.
        removeFeed(event.chatWidth)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveFollowEvent(event: UnFollowEvent) {
        removeFeed(event.userId)
    }

    private fun removeFeed(userId: String) {
        // Matches are collected first and removed afterwards, so the adapter's list is not changed
        // while it is being iterated.
        val removeModel = ArrayList<com.talvetra.android.mm.cement2.CementModel<*>>()
        for (model in adapter.getDataList()) {
            if (model is NormalFeedItemModel) {
                val user = model.feedDetailBean.user
                if (user?.id == userId) {
                    removeModel.add(model)
                }
            }
        }
        for (model in removeModel) {
            adapter.removeModel(model)
        }
        // Recomputes the read marker, since the removed posts may have supplied it.
        saveRead()
    }

    override fun updateLike(feedId: String, like: Boolean) {
        // Rows that are not feeds compare as an empty feedId. The first row whose feedId equals
        // the given id is updated.
        val stu = adapter.getModels().find {
            ((it as? NormalFeedItemModel)?.feedDetailBean?.feedId ?: "") == feedId
        }
        if (stu is NormalFeedItemModel) {
            stu.feedDetailBean.likeStatus = if (like) 1 else 0
            if (like) {
                // Changes the count by one. For example, liking a post with 4 likes shows 5, and
                // the status becomes 1.
                stu.feedDetailBean.likeCount ++
            } else {
                stu.feedDetailBean.likeCount --
            }
            adapter.notifyModelChanged(stu)
        }
    }

    override fun deleteFeedSuccess(deleteId: String) {
        val removeModel = adapter.getModels().find {
            // Matches any BaseFeedItemModel subtype, not only normal feed rows, and removes only
            // the first match.
            it is BaseFeedItemModel && it.feedDetailBean.feedId == deleteId
        }
        removeModel?.run {
            adapter.removeModel(this)
        }
    }

    /**
     * The timestamp comes from the first feed row and the id from the first feed row not posted by
     * the logged-in user. For [own post t=200, post A t=150], it saves (A, 200). If the only posts
     * are the user's own, nothing is saved.
     */
    private fun saveRead() {
        var feedId = ""
        var timeStamp = 0L
        for (model in adapter.getDataList()) {
            if (model is NormalFeedItemModel && feedId.isEmpty() && timeStamp == 0L) {
                timeStamp = model.feedDetailBean.timeStamp
            }
            if (model is NormalFeedItemModel && feedId.isEmpty()) {
                if (model.feedDetailBean.user?.id != AccountManager.loginUserId) {
                    feedId = model.feedDetailBean.feedId
                }
            }
        }
        if (feedId.isNotEmpty()) {
            FollowHelper.saveReadFollowFeed(feedId, timeStamp)
        }
    }
}
