/*
 * Shows a paged list of feed matches in a RecyclerView driven by a CementAdapter, with pages
 * fetched from FeedMatchListViewModel on first load, on pull-to-refresh and on load-more. Results
 * arrive through the feedMatchList LiveData; the observer reads viewModel.refresh to choose
 * between replacing and appending rows, inserts an unread-count header and a read-section title,
 * and adds an info footer when no pages remain. Taps on a match row open a profile, a feed detail
 * or a chat, or ask the view model to delete the match. A confirmed delete returns through
 * deleteMatch, which drops the row and then updates or removes the section titles in removeTitle.
 * Fully visible match rows are logged by reportShow when scrolling stops, after each page is bound
 * and on resume, and FeedUtil.exposureFeedMatch runs when the fragment is destroyed.
 */
package com.zenmerex.vchat.feed.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.addItems
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.talvetra.android.mm.cement2.replaceItems
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.FragmentFeedMatchListBinding
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedMatchInfoItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedMatchItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedMatchReadTitleItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedMatchUnreadTitleItemModel
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.feed.viewmodel.FeedMatchListViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.ext.startChatActivity
import com.zenmerex.vchat.widget.LoadMoreItemModel

class FeedMatchListFragment : BaseFragment() {

    companion object {
        fun getNewInstance(): FeedMatchListFragment {
            return FeedMatchListFragment()
        }
    }

    private lateinit var binding: FragmentFeedMatchListBinding
    private val viewModel by viewModels<FeedMatchListViewModel>()
    /**
     * The same adapter instance holds the match rows and section titles as well as the load-more
     * and empty-view models configured in initView.
     */
    private var adapter = CementAdapter()

    /**
     * Assigned on each refresh whose unreadCount is positive, pointing at the header inserted at
     * position 0.
     */
    private var mFeedMatchUnreadTitleItemModel: FeedMatchUnreadTitleItemModel? = null

    /**
     * Becomes true once a read-section title has been placed in the list and is cleared on
     * refresh, so pages appended later never add a second title.
     */
    private var hasReadTitleItemModel = false

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFeedMatchListBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        binding.backView.setSafeOnClickListener {
            activity?.finish()
        }

        // true asks for the first page again, which the observer treats as a replace rather than
        // an append.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getFeedMatchList(true)
        }

        binding.recyclerView.setOnLoadMoreListener {
            viewModel.getFeedMatchList(false)
        }

        // Binds clicks on the six views of every FeedMatchItemModel row, and onClick tells them
        // apart by comparing the clicked view with the row's bindings.
        adapter.addEventHook(object : ClickBinder<FeedMatchItemModel.ViewHolder>(FeedMatchItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: FeedMatchItemModel.ViewHolder): List<View> {
                return listOf(
                    viewHolder.binding.leftFeedAvatar,
                    viewHolder.binding.rightFeedAvatar,
                    viewHolder.binding.itemFeedMatchChat,
                    viewHolder.binding.itemFeedMatchIgnore,
                    viewHolder.binding.leftFeedCover,
                    viewHolder.binding.rightFeedCover
                )
            }

            override fun onClick(
                view: View,
                viewHolder: FeedMatchItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                (rawModel as? FeedMatchItemModel)?.run {
                    when (view) {
                        viewHolder.binding.leftFeedAvatar -> {
                            // A missing user id becomes an empty string, and
                            // FLAG_ACTIVITY_NEW_TASK is added only when the context is not an
                            // Activity, since starting an activity from any other context requires
                            // it.
                            context?.let {
                                val args = Args.UserIdArgs(
                                    userId = data.leftFeed?.user?.id ?: ""
                                )
                                val intent = Intent(it, UserProfileActivity::class.java)
                                if (it !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                intent.putExtras(Bundle().apply {
                                    // The key is Class.toString() of the target, such as "class "
                                    // followed by the full class name, so the receiving activity
                                    // must read the extra with that exact key.
                                    putParcelable(UserProfileActivity::class.java.toString(), args)
                                })
                                it.startActivity(intent)
                            }
                        }
                        viewHolder.binding.rightFeedAvatar -> {
                            context?.let {
                                val args = Args.UserIdArgs(
                                    userId = data.rightFeed?.user?.id ?: ""
                                )
                                val intent = Intent(it, UserProfileActivity::class.java)
                                if (it !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                intent.putExtras(Bundle().apply {
                                    putParcelable(UserProfileActivity::class.java.toString(), args)
                                })
                                it.startActivity(intent)
                            }
                        }
                        viewHolder.binding.leftFeedCover -> {
                            context?.let {
                                // Passes the whole feed object together with its id, and sets
                                // showInput to false.
                                val args = Args.FeedDetailArgs(
                                    feed = data.leftFeed,
                                    feedId = data.leftFeed?.feedId ?: "",
                                    showInput = false
                                )
                                val intent = Intent(it, FeedDetailActivity::class.java)
                                if (it !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                intent.putExtras(Bundle().apply {
                                    putParcelable(FeedDetailActivity::class.java.toString(), args)
                                })
                                it.startActivity(intent)
                            }
                        }
                        viewHolder.binding.rightFeedCover -> {
                            context?.let {
                                val args = Args.FeedDetailArgs(
                                    feed = data.rightFeed,
                                    feedId = data.rightFeed?.feedId ?: "",
                                    showInput = false
                                )
                                val intent = Intent(it, FeedDetailActivity::class.java)
                                if (it !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                intent.putExtras(Bundle().apply {
                                    putParcelable(FeedDetailActivity::class.java.toString(), args)
                                })
                                it.startActivity(intent)
                            }
                        }
                        // Opens a chat with the other user of the match, passes the match bean
                        // along, and then records a tracking event.
                        viewHolder.binding.itemFeedMatchChat -> {
                            startChatActivity(
                                arg = Args.ChatArgs(chatType = 1, chatWith = data.otherUid ?: "", feedMatchBean = data, source = "feed_match")
                            )
                            GIOBuilder()
                                .track("daily_match_hi_btn")
                                .withAttributeToString("source", "feed_match_list")
                                .build()
                        }
                        viewHolder.binding.itemFeedMatchIgnore -> {
                            // Only sends the request, and the row stays on screen until the
                            // deleteMatch observer receives a success.
                            viewModel.deleteFeedMatch(data.id)
                        }
                    }
                }

            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportShow()
                }
            }
        })
    }

    override fun initView() {
        // Adds top padding equal to the status bar height, which keeps the title bar below the
        // status bar.
        binding.titleContainer.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            itemAnimator = null
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
            this@FeedMatchListFragment.adapter.setLoadMoreModel(LoadMoreItemModel())
            // Load-more stays off until the first result turns it on or off from hasMore().
            this@FeedMatchListFragment.adapter.setLoadMoreEnabled(false)
            this@FeedMatchListFragment.adapter.setEmptyViewModel(EmptyNormalItemModel("还没有收到匹配消息",
                R.drawable.ic_feed_match_empty,"#FFFFFF"))
            adapter = this@FeedMatchListFragment.adapter
            this@FeedMatchListFragment.adapter.notifyDataChanged()
        }

    }

    override fun load() {
        // The first load goes through the same refresh path as pull-to-refresh.
        viewModel.getFeedMatchList(true)
    }

    override fun observeData() {
        viewModel.feedMatchList.observe(
            this,
            WResultObserver(
                this,
                onSuccess = { it ->
                    binding.recyclerView.setLoadMoreComplete()
                    adapter.setLoadMoreEnabled(it.data.hasMore())
                    if (viewModel.refresh) {
                        binding.swipeRefresh.isRefreshing = false
                        // A refreshed list starts with no read title, so the title can be placed
                        // again for the new first page.
                        hasReadTitleItemModel = false
                    }
                    val tempList = ArrayList<CementModel<*>>()
                    var readPosition = -1
                    it.data.list.forEachIndexed { index, data ->
                        tempList.add(FeedMatchItemModel(data))
                        // Finds the index of the first read item in this page, for example read
                        // flags [false, false, true] give readPosition 2, and the check is skipped
                        // once a title already exists.
                        if (!hasReadTitleItemModel && readPosition == -1 && data.isRead) {
                            readPosition = index
                        }
                    }
                    // the read-section title goes before the first read item, once per list
                    if (readPosition > 0) {
                        // Index 0 is excluded, so a page whose first item is already read gets no
                        // read title.
                        hasReadTitleItemModel = true
                        tempList.add(readPosition, FeedMatchReadTitleItemModel())
                    }
                    if (viewModel.refresh && it.data.unreadCount > 0) {
                        mFeedMatchUnreadTitleItemModel = FeedMatchUnreadTitleItemModel(it.data.unreadCount)
                        // The header goes in after the read title, which moves every row down one
                        // place; with flags [false, true] and unreadCount 1 the rows end up as
                        // header, unread, read title, read.
                        tempList.add(0, mFeedMatchUnreadTitleItemModel!!)
                    }
                    if (tempList.isEmpty()) {
                        // An empty refresh clears the list so the empty-view model can show, while
                        // an empty appended page changes nothing and skips the footer and exposure
                        // logging.
                        if (viewModel.refresh) {
                            adapter.replaceItems(tempList)
                            adapter.notifyDataChanged()
                        }
                        return@WResultObserver
                    }
                    if (viewModel.refresh) {
                        adapter.replaceItems(tempList)
                    } else {
                        adapter.addItems(tempList)
                    }
                    if (!it.data.hasMore()) {
                        // The info footer is added only when the server reports no further pages.
                        adapter.addFooter(FeedMatchInfoItemModel())
                    }
                    adapter.notifyDataChanged()
                    binding.recyclerView.post {
                        // Runs after the pending layout, so the layout manager reports the new
                        // visible positions.
                        reportShow()
                    }
                },
                onError = {
                    binding.swipeRefresh.isRefreshing = false
                    if (!viewModel.refresh) {
                        // Only a failed load-more marks the footer as failed, while a failed
                        // refresh just stops the spinner and leaves the existing rows in place.
                        binding.recyclerView.setLoadMoreFailed()
                    }
                    adapter.notifyDataChanged()
                },
                showLoading = false
            )
        )

        viewModel.deleteMatch.observe(this, WResultObserver(this,
            onSuccess = {
                val deleteItem = adapter.models.findLast {
                    // Looks for the model whose id equals viewModel.deleteId, keeping the last
                    // match if there are several.
                    it is FeedMatchItemModel && it.data.id == viewModel.deleteId
                } as? FeedMatchItemModel
                val unRead = deleteItem?.data?.isRead == false
                deleteItem?.let {
                    adapter.removeModel(it)
                }
                removeTitle(unRead)
            }
        ))
    }

    /**
     * Scans the remaining models once, noting whether any read or unread match rows are left and
     * taking the last read title and unread header it finds. Removing an unread row lowers the
     * header count without going below zero, for example 3 becomes 2. When no read rows remain,
     * the read title is removed. When no unread rows remain, both the header and the read title
     * are removed.
     */
    private fun removeTitle(isUnreadItem: Boolean) {
        var hasRead = false
        var hasUnread = false
        var feedMatchReadTitleItemModel: FeedMatchReadTitleItemModel? = null
        var feedMatchUnreadTitleItemModel: FeedMatchUnreadTitleItemModel? = null
        adapter.models.forEach {
            if (it is FeedMatchItemModel) {
                if (it.data.isRead && !hasRead) {
                    hasRead = true
                }
                if (!it.data.isRead && !hasUnread) {
                    hasUnread = true
                }
            }
            if (it is FeedMatchReadTitleItemModel) {
                feedMatchReadTitleItemModel = it
            }
            if (it is FeedMatchUnreadTitleItemModel) {
                feedMatchUnreadTitleItemModel = it
            }
        }
        if (isUnreadItem) {
            feedMatchUnreadTitleItemModel?.let {
                it.count = if (it.count > 0) it.count - 1 else 0
                adapter.notifyModelChanged(it)
            }
        }
        if (!hasRead && feedMatchReadTitleItemModel != null) {
            adapter.removeModel(feedMatchReadTitleItemModel!!)
        }
        if (!hasUnread) {
            feedMatchUnreadTitleItemModel?.run {
                adapter.removeModel(this)
            }
            feedMatchReadTitleItemModel?.run {
                adapter.removeModel(this)
            }
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, while the fragment's state is still available.
        FeedUtil.exposureFeedMatch()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Logs the rows that are visible when the user returns to this screen.
        reportShow()
    }

    /**
     * Logs the id of each FeedMatchItemModel that is fully visible. Nothing is logged unless the
     * fragment is resumed and the adapter has data.
     */
    private fun reportShow() {
        if (!isResumed) return
        if (adapter.dataList.isEmpty()) return
        val layoutManager = binding.recyclerView.layoutManager
        val manager = layoutManager as? LinearLayoutManager
        (manager)?.run {
            // Both calls return -1 when no row is fully visible, and the checks below skip logging
            // in that case and when the positions run past the model list.
            val lastVisibleItemPosition = findLastCompletelyVisibleItemPosition()
            val firstVisibleItemPosition = findFirstCompletelyVisibleItemPosition()
            if (firstVisibleItemPosition >= 0
                && lastVisibleItemPosition >= 0
                && adapter.models.size > lastVisibleItemPosition
                && firstVisibleItemPosition <= lastVisibleItemPosition
            ) {
                // Layout positions map directly to adapter.models, which also contain title rows,
                // so those rows are skipped by the safe cast; for example positions 1..4 log only
                // the match rows among them. This method keeps no record of ids it has already
                // logged, so a row that stays visible is passed to logFeedMatch again on every
                // call.
                for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
                    (adapter.models[index] as? FeedMatchItemModel)?.run {
                        viewModel.logFeedMatch(data.id)
                    }
                }
            }
        }
    }
}
