/*
 * Shows a scrolling feed of posts with pull-to-refresh, load-more, likes, comments, delete and
 * report actions, and video autoplay. User actions on each row arrive through itemModelCallback
 * and are passed to FeedCommonViewModel. The results come back through LiveData in observeData,
 * which rebuilds, extends or partly redraws the CementAdapter. Liking is a two-step exchange:
 * likeFeed keeps a pending LikeFeedParam, and an emoji pick completes and sends it. The video
 * helper is created in initView, so the scroll listener and the pause/resume hooks rely on
 * initView having run first.
 */
package com.zenmerex.vchat.feed.view

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.newFeedLiveData
import com.zenmerex.vchat.base.feedNewCommentsOrLikeLiveData
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.domain.profile.CommentFeedParam
import com.zenmerex.vchat.base.domain.profile.LikeFeedParam
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.gone
import com.zenmerex.vchat.base.util.ext.show
import com.zenmerex.vchat.base.util.ext.startActivity
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.ActivityFeedListBinding
import com.zenmerex.vchat.feed.itemmodel.EmptyFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedItemModel
import com.zenmerex.vchat.feed.util.FeedRecyclerViewHelper
import com.zenmerex.vchat.feed.viewmodel.FeedCommonViewModel
import com.zenmerex.vchat.feed.viewmodel.FeedViewModel
import com.zenmerex.vchat.feed.viewmodel.SingleFeedViewModel
import com.zenmerex.vchat.friend.AddFriendActivity
import com.zenmerex.vchat.profile.dialog.FeedSettingDialog
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.recorder.camera.CameraAlbumActivity
import com.zenmerex.vchat.setting.WebActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ReportHelper
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter

class FeedListActivity : BaseImplActivity<ActivityFeedListBinding>() {

    private val viewModel by viewModels<FeedViewModel>()
    private val feedViewModel by viewModels<FeedCommonViewModel>()
    /**
     * Uses the application-wide store and factory rather than this activity's own. Publish events
     * raised from other screens reach this list, and the delete notices sent from here reach other
     * screens.
     */
    private val singleFeedViewModel by ViewModelLazy(SingleFeedViewModel::class, { ApplicationViewModelFactory.viewModelStore }, { ApplicationViewModelFactory.viewModelFactory })

    private lateinit var feedRecyclerViewHelper: FeedRecyclerViewHelper

    /**
     * Rows are CementModels. Each feed row is a FeedItemModel, and an EmptyFeedItemModel is added
     * only when a refresh returns no feeds.
     */
    private val feedListAdapter = CementAdapter()

    /**
     * Holds a like that is waiting for an emoji pick. likeFeed sets it and realLikeFeed sends and
     * clears it. Tapping the cover hides the picker without clearing it, but the next like tap
     * replaces it.
     */
    private var likeFeedParam: LikeFeedParam? = null

    /**
     * Receives row events from every FeedItemModel and turns each one into a dialog, a screen
     * change or a call on the view model.
     */
    private val itemModelCallback = object : FeedItemModel.ICommentCallback {
        override fun onAllCommentClick(feedId: String, position: Int) {
            FeedCommentDialog(CommentFeedParam(feedId, position = position)).show(supportFragmentManager, null)
        }

        override fun onCommentClick(position: Int, commentId: String, feedId: String, hint: String) {
            commentFeed(position, commentId, feedId, hint)
        }

        override fun onContentClick(feedItem: FeedDetailBean, rect: Rect, index: Int) {
            // Passes the tapped item's rect and index so the browser opens on the tapped media.
            // The fade transition that follows replaces the default activity animation.
            startActivity<BrowserViewActivity>(Args.BrowserViewArgs(rect, from = "from_feed", paths = feedItem.content, index = index))
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
        }

        override fun onFeedSettingClick(feedItem: FeedDetailBean, position: Int) {
            showFeedSettingDialog(feedItem, position)
        }

        override fun onLikeClick(feedId: String, liked: Boolean, position: Int, locationY: Int) {
            likeFeed(feedId, liked, position, locationY)
        }

        override fun onUserInfoClick(userInfo: UserInfoBean, position: Int) {
            startActivity<UserProfileActivity>(Args.UserIdArgs(userId = userInfo.id))
        }
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityFeedListBinding = ActivityFeedListBinding::inflate

    override fun initEvent() {
        binding.coverView.setOnClickListener {
            hideCoverLayout()
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.ivPublishFeed.setOnClickListener {
            startActivity<CameraAlbumActivity>(Args.CameraArgs("feed_list", 259))
        }

        // An emoji pick completes the pending like with the chosen likeId and sends it. The picker
        // and cover are hidden whether or not a like was pending.
        binding.emojiView.setItemClickBlock {
            likeFeedParam?.run {
                this.likeId = it.likeId
                realLikeFeed()
            }
            hideCoverLayout()
        }

        // Tapping the notice area clears the unread badge before the server status is fetched
        // again. The badge comes back only if showFeedStatusLiveData reports new items.
        binding.bgHintView.setOnClickListener {
            binding.tvFeedNewMsgHint.gone()
            binding.ivNotice.setImageResource(R.mipmap.ic_feed_notice_normal)
            startActivity<FeedNoticeActivity>()
        }

        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                feedViewModel.getFeedList(this@FeedListActivity, false)
            }
        })

        binding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                feedViewModel.getFeedList(this@FeedListActivity, true)
            }
        })

        // Videos start only once scrolling has fully stopped and are stopped as soon as a drag
        // begins. The settling state is ignored, so a fling keeps playback as it is until it comes
        // to rest.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when(newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> { feedRecyclerViewHelper.autoPlayVideo() }
                    RecyclerView.SCROLL_STATE_DRAGGING -> { feedRecyclerViewHelper.stopAll() }
                }
            }
        })
    }

    /**
     * The commentId passed here is sent in the param along with the feed, and the hint text is
     * shown in the input panel. The content is filled in only when the user sends, so one param
     * object is reused for each send from that dialog.
     */
    internal fun commentFeed(position: Int, commentId: String, feedId: String, hint: String) {
        val param = CommentFeedParam(feedId, commentId, null, position, hint)
        InputPanelDialog().apply {
            hintText = hint
            sendCommentBlock = {
                param.content = it
                feedViewModel.commentFeed(this@FeedListActivity, param)
            }
        }.show(supportFragmentManager, null)
    }

    private fun hideCoverLayout() {
        binding.emojiView.dismiss()
        binding.coverView.gone()
    }

    /**
     * A new like does not go out at once: it opens the emoji picker at the tapped height and waits
     * for a pick. Removing a like goes straight to the view model.
     */
    internal fun likeFeed(feedId: String, liked: Boolean, position: Int, locationY: Int) {
        if (liked) {
            binding.coverView.show()
            likeFeedParam = LikeFeedParam(feedId, "", position)
            binding.emojiView.show(locationY)
        } else {
            feedViewModel.realLikeFeed(this@FeedListActivity, feedId, false, "", position)
        }
    }

    /**
     * Clearing the param after sending keeps a later emoji pick from sending the same like twice.
     */
    private fun realLikeFeed() {
        likeFeedParam?.run {
            feedViewModel.realLikeFeed(this@FeedListActivity, this.feedId, true, this.likeId, this.position)
        }
        likeFeedParam = null
    }

    /**
     * The owner check compares the logged-in id with the feed author's id. If the feed has no
     * user, it counts as someone else's feed. Owners get a delete action behind a confirmation
     * dialog, and everyone else gets a report page built from the feed id.
     */
    internal fun showFeedSettingDialog(feedItem: FeedDetailBean, position: Int) {
        val loginUserId = AccountManager.getLoginUserId()
        if (loginUserId == feedItem.user?.id) {
            FeedSettingDialog.show(this@FeedListActivity, "删除", onReportClick = { dialog ->
                KaDialog.showNormalDialog(this@FeedListActivity, "确定删除", "确定要删除此条时刻吗？", onRightClick = {
                    // 删除
                    feedViewModel.deleteFeed(this@FeedListActivity, feedItem.feedId, position)
                })
            })
        } else {
            FeedSettingDialog.show(this@FeedListActivity, "投诉", onReportClick = { dialog ->
                startActivity<WebActivity>(Args.WebViewArgs(ReportHelper.getReportFeedLink(feedItem.feedId)))
            })
        }
    }

    /**
     * The first refresh, the emoji list used by the like picker and the unread status are all
     * requested together here, and the shared newFeedLiveData is posted to.
     */
    override fun load() {
        feedViewModel.getFeedList(this@FeedListActivity, true)
        feedViewModel.getEmojiList(this@FeedListActivity)
        viewModel.feedStatus()
        newFeedLiveData.postValue("")
    }

    override fun initView() {
        StatusBarUtil.setColor(this, Color.parseColor("#f7f8fa"))

        binding.bgHintView.setRadius(getDp(20))
        binding.tvFeedNewMsgHint.setRadius(getDp(6))

        // The same layout manager goes to the video helper, so the helper can find the visible
        // rows.
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
        initAdapter()

        binding.recyclerView.adapter = feedListAdapter

        // Must come before anything that calls the helper. It is lateinit, so a scroll or resume
        // before this line would throw.
        feedRecyclerViewHelper = FeedRecyclerViewHelper(layoutManager, feedListAdapter)
    }

    /**
     * Load-more starts disabled. The empty-state row's button opens the add-friend screen through
     * an event hook instead of a callback on the row.
     */
    private fun initAdapter() {
        feedListAdapter.setLoadMoreModel(LoadMoreItemModel())
        feedListAdapter.setLoadMoreEnabled(false)

        feedListAdapter.addEventHook(object : com.talvetra.android.mm.cement2.event.ClickBinder<EmptyFeedItemModel.ViewHolder>(EmptyFeedItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: EmptyFeedItemModel.ViewHolder): View {
                return viewHolder.binding.tvButton
            }

            override fun onClick(view: View, viewHolder: EmptyFeedItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                startActivity<AddFriendActivity>()
            }

        })
    }

    override fun observeData() {
        // A failed load only stops the spinner and marks load-more as failed, leaving the current
        // rows in place.
        feedViewModel.feedListLiveData.observe(this, Observer {
            binding.swipeRefresh.isRefreshing = false
            if (it.loadDataFail) {
                binding.recyclerView.setLoadMoreFailed()
                return@Observer
            }

            val list = mutableListOf<CementModel<*>>()
            it.loadMoreList.forEach { item ->
                val itemModel = FeedItemModel(item)
                itemModel.commentClickBack = itemModelCallback
                list.add(itemModel)
            }

            // A refresh scrolls to the first row after any headers (row 0 when there are none) and
            // replaces all data. Load-more appends instead.
            if (it.refresh) {
                binding.recyclerView.scrollToPosition(feedListAdapter.getHeaders().size)
                if (it.loadMoreList.isEmpty()) {
                    list.add(EmptyFeedItemModel())
                }
                feedListAdapter.updateDataList(list, it.hasMoreData)
            } else {
                feedListAdapter.addDataList(list, it.hasMoreData)
            }
            binding.recyclerView.setLoadMoreComplete()
            // Posting defers autoplay until the RecyclerView has laid out the new rows.
            binding.recyclerView.post {
                feedRecyclerViewHelper.autoPlayVideo()
            }
        })

        feedViewModel.emojiListLiveData.observe(this, Observer {
            binding.emojiView.setEmojiList(it.list)
        })

        // The badge shows only when status is true and num is above zero. For example, num 5 shows
        // "5", while num 0 hides the badge and restores the normal icon.
        viewModel.showFeedStatusLiveData.observe(this, Observer {
            if (it.status && it.num > 0) {
                binding.ivNotice.setImageResource(R.mipmap.ic_feed_notice_focused)
                binding.tvFeedNewMsgHint.show()
                binding.tvFeedNewMsgHint.text = it.num.toString()
            } else {
                binding.ivNotice.setImageResource(R.mipmap.ic_feed_notice_normal)
                binding.tvFeedNewMsgHint.gone()
            }
        })

        // A positive count from the shared LiveData triggers a fresh status request instead of
        // changing the badge directly.
        feedNewCommentsOrLikeLiveData.observe(this, Observer {
            if (it > 0) {
                viewModel.feedStatus()
            }
        })

        feedViewModel.commentFeedSuccessLiveData.observe(this, Observer {
            // Passes a payload so that only part of the row is rebound, not the whole row.
            feedListAdapter.notifyItemChanged(it, 3)
        })

        feedViewModel.likeFeedSuccessLiveData.observe(this, Observer {
            feedListAdapter.notifyItemChanged(it, 4)
        })

        // The row is looked up by position. If there is none, nothing happens. Otherwise it is
        // removed and the feed id is passed on to the shared view model.
        feedViewModel.deleteFeedSuccessLiveData.observe(this, Observer {
            feedListAdapter.getModel(it)?.let { model ->
                feedListAdapter.removeModel(model)
                singleFeedViewModel.deleteFeedSuccess((model as FeedItemModel).feedItem.feedId)
            }
        })

        feedViewModel.deleteCommentSuccessLiveData.observe(this, EventObserver {
            feedListAdapter.notifyItemChanged(it)
        })

        singleFeedViewModel.publishFeedSuccessLiveData.observe(this, Observer {
            // 发布成功后刷新列表
            feedViewModel.getFeedList(this@FeedListActivity, true)
        })
    }

    /**
     * Paired with onResume so that videos stop while the screen is hidden and autoplay again when
     * it comes back.
     */
    override fun onPause() {
        super.onPause()
        feedRecyclerViewHelper.stopAll()
    }

    override fun onResume() {
        super.onResume()
        feedRecyclerViewHelper.autoPlayVideo()
    }
}
