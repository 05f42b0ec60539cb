/*
 * Shows the conversation list: one SessionListAdapter holds real chat sessions from
 * SessionViewModel plus synthetic rows for group notices, hello notices, feed likes, feed matches,
 * followed-user feeds and a prompt to enable notifications. Data arrives three ways: LiveData
 * observers set up in observeData, EventBus events subscribed in initEvent, and paging requests
 * fired from the scroll listener. load() asks for the first page, and the first result fetches
 * group notices and scrolls to the top. Three observers are attached with observeForever, so
 * onDestroy must remove them and unregister from EventBus.
 */
package com.zenmerex.vchat.session

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.bean.network.FeedStatusBean
import com.zenmerex.vchat.base.bean.network.GroupNoticeBean
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchRecommendBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.event.feed.FeedDeleteSuccessEvent
import com.zenmerex.vchat.base.im.BaseSessionSortData
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.im.SessionData
import com.zenmerex.vchat.base.im.event.GroupInfoChangeEvent
import com.zenmerex.vchat.base.im.event.IMDBChangeEvent
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.NetUtils
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.notify.NotificationService
import com.zenmerex.vchat.base.util.share.ShareUtils
import com.zenmerex.vchat.base.im.event.AllUnReadCount
import com.zenmerex.vchat.chat.bean.FeedMatchEnterSessionData
import com.zenmerex.vchat.chat.bean.FeedNoticeSessionData
import com.zenmerex.vchat.chat.bean.FollowUserFeedSessionData
import com.zenmerex.vchat.chat.bean.GroupNoticeSessionData
import com.zenmerex.vchat.chat.bean.HelloNoticeSessionData
import com.zenmerex.vchat.chat.bean.OpenNoticeSwitchSessionData
import com.zenmerex.vchat.chat.view.TopSmoothScroller
import com.zenmerex.vchat.databinding.FragmentSessionBinding
import com.zenmerex.vchat.databinding.StubEmptyViewBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.feed.viewmodel.SingleFeedViewModel
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.view.FriendActivity
import com.zenmerex.vchat.friend.AddFriendActivity
import com.zenmerex.vchat.moment.view.MomentDetailActivity
import com.zenmerex.vchat.moment.viewmodel.MomentViewModel
import com.zenmerex.vchat.search.GroupSearchActivity
import com.zenmerex.vchat.session.itemmodel.BaseSessionItemModel
import com.zenmerex.vchat.session.itemmodel.SessionItemModel
import com.zenmerex.vchat.session.itemmodel.SessionListAdapter
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.RvClickListener
import com.zenmerex.vchat.utils.ext.startChatActivity
import com.zenmerex.vchat.base.imConnectionStatus
import com.zenmerex.vchat.base.groupNoticeNumLiveData
import com.zenmerex.vchat.base.helloSessionUnreadChangeLiveData
import com.zenmerex.vchat.base.feedNewLikeLiveData
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.imGotMatchMessageLiveData
import com.zenmerex.vchat.base.feedMatchEnterLiveData
import com.zenmerex.vchat.base.followUserFeedLiveData
import com.zenmerex.vchat.base.MMKVUser

import ui.mainthread.MainThreadPoster

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SessionFragment : BaseFragment() {
    /**
     * This view model is scoped to the fragment, but the next two come from stores held by
     * ApplicationViewModelFactory, so they outlive the fragment and can carry feed publish, delete
     * and status results produced elsewhere.
     */
    private val viewModel: SessionViewModel by viewModels()
    private val singleFeedViewModel: SingleFeedViewModel by ViewModelLazy(
        SingleFeedViewModel::class,
        { ApplicationViewModelFactory.applicationViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory })
    private val momentViewModel: MomentViewModel by ViewModelLazy(
        MomentViewModel::class,
        { ApplicationViewModelFactory.userViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory })

    /**
     * Set in initEvent and reset by every debounced reload in onOnDBChanged, which measures the
     * 300 ms merge window from this timestamp.
     */
    private var onCreateTime: Long = 0
    private var emptyViewBinding: StubEmptyViewBinding? = null
    private lateinit var binding: FragmentSessionBinding
    /**
     * Handles only SessionData rows. A tap on the row's feed container opens the moment detail,
     * and any other tap opens the chat; other row types are ignored here.
     */
    private val mSessionItemClick: RvClickListener<BaseSessionSortData> = object : RvClickListener<BaseSessionSortData>() {
        override fun onClick(view: View?, data: BaseSessionSortData?, position: Int) {
            // Position -1 means the row has no adapter position, so the click is logged and
            // dropped.
            if (position == -1) {
                WowoLog.i("mSessionItemClick onClick position is -1")
                return
            }
            if (data is SessionData) {
                val vm = sessionAdapter.getModel(position)
                if (vm is SessionItemModel) {
                    val holder = vm.mHolder
                    val binding = holder?.binding
                    if (view == binding?.feedContainer) {
                        // A feed whose status is 10001 gives a blank id, as does a missing feed,
                        // so the blank check below opens nothing for either.
                        val feedId = if (data.feedDetail?.status == 10001)
                            ""
                        else
                            data.feedDetail?.feedId ?: ""
                        if (feedId.isNotBlank()) {
                            val args = Args.MomentDetailArgs("chat", feedId, null)
                            val momentDetailIntent = Intent(activity, MomentDetailActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelable(MomentDetailActivity::class.java.toString(), args)
                            momentDetailIntent.putExtras(bundle)
                            startActivity(momentDetailIntent)
                            // Once the detail screen is opened, the feed cover stored for this
                            // session is deleted.
                            IMSdkHelper.deleteFeedCoverForSession(data.chatWith, data.chatType)
                        }
                    } else {
                        this@SessionFragment.startChatActivity(Args.ChatArgs(data.chatType, data.chatWith, source = "message_list"))
                    }
                }
            }
        }

        // Long press shows the hide/delete menu, for real sessions only.
        override fun onLongClick(view: View?, data: BaseSessionSortData, position: Int) {
            if (data is SessionData) {
                showActionListDialog(data)
            }
        }
    }

    /**
     * The trailing lambda is a callback the adapter may invoke to make the view model rebuild the
     * hello notice row.
     */
    private val sessionAdapter = SessionListAdapter(mSessionItemClick) {
        viewModel.refreshHelloNotice()
    }
    /**
     * isRefresh stays true until the first page result arrives. isLoading blocks duplicate page
     * requests until a result clears it. hasMore turns false once a page comes back shorter than
     * 50.
     */
    private var isRefresh = true
    private var isLoading = false
    private var hasMore = true

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSessionBinding.inflate(inflater)
        return binding.root
    }

    private lateinit var sessionLayoutManager: LinearLayoutManager
    override fun initView() {
        // Pushes the content down by the status bar height.
        binding.root.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        sessionLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.apply {
            layoutManager = sessionLayoutManager
            adapter = sessionAdapter
        }
    }

    /**
     * Loads a page of locally stored sessions and refreshes the feed data shown on sessions.
     */
    override fun load() {
        viewModel.getSessionList()
        viewModel.updateSessionFeed()
        // 强制从接口中拉取一次会话
        if (MMKVUser()?.decodeBool("user.get.session.list", false) == true) {
            viewModel.getSessionListFromApi(this)
        }
    }

    override fun initEvent() {
        onCreateTime = System.currentTimeMillis()
        // Registered here and unregistered in onDestroy; EventBus rejects a second registration of
        // the same subscriber, so this must run once per instance.
        EventBus.getDefault().register(this)
        // ivActionMore is made unclickable while the menu animates, which keeps this toggle from
        // firing mid-animation.
        binding.ivActionMore.setSafeOnClickListener {
            if (dropDownMenuIsShow) {
                hideDropDownMenu()
            } else {
                showDropDownMenu()
            }
        }
        binding.ivFriend.setSafeOnClickListener {
            startActivity(Intent(activity, FriendActivity::class.java))
        }
        binding.coverView.setSafeOnClickListener {
            hideDropDownMenu()
        }

        binding.createGroupLayout.setSafeOnClickListener {
            hideDropDownMenu()
            CreateGroupDialogFragment().show(parentFragmentManager, "create_group")
        }
        binding.addFriendLayout.setSafeOnClickListener {
            startActivity(Intent(activity, AddFriendActivity::class.java))
            hideDropDownMenu()
        }
        binding.joinGroupLayout.setSafeOnClickListener {
            startActivity(Intent(activity, GroupSearchActivity::class.java))
            hideDropDownMenu()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                currentRecyclerScrollState = newState
                // Paging runs only when scrolling stops. Example: itemCount 60, childCount 10 and
                // firstPos 50 give 60 - 10 = 50 <= 50, so the next page is requested; with
                // firstPos 40 nothing loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 加载更多逻辑
                    if (!isLoading && hasMore) {
                        val childCount = sessionLayoutManager.childCount
                        val itemCount = sessionLayoutManager.itemCount
                        val firstPos = sessionLayoutManager.findFirstVisibleItemPosition()
                        if (itemCount - childCount <= firstPos) {
                            // Set before the request; the session list observer clears it when the
                            // page arrives.
                            isLoading = true
                            viewModel.getSessionList()
                        }
                    }
                }
            }
        })
    }

    /**
     * Updated on every scroll state change.
     */
    private var currentRecyclerScrollState = RecyclerView.SCROLL_STATE_IDLE

    override fun observeData() {
        // Maps connection codes to the title: 1 and any unlisted code show the normal title, 4
        // shows disconnected, and 0 shows receiving or disconnected depending on network
        // availability.
        imConnectionStatus.observe(this) {
            when (it) {
                1 -> {
                    binding.title.text = "消息"
                }
                0 -> {
                    binding.title.text = if (NetUtils.isNetworkAvailable()) {
                        "收取中..."
                    } else {
                        "未连接"
                    }
                }
                4 -> {
                    binding.title.text = "未连接"
                }
                else -> {
                    binding.title.text = "消息"
                }
            }
        }
        viewModel.getSessionListResult().observe(this) {
            // A page of 50 or more means more may exist. For example, 50 gives true, 49 gives
            // false, and null or empty gives false.
            hasMore = !it.isNullOrEmpty() && it.size >= 50
            // When rows already exist, the page is added one item at a time; an empty adapter
            // takes the whole list in one call.
            if (sessionAdapter.itemCount > 0) {
                it.forEach {
                    sessionAdapter.addData(it)
                }
            } else {
                sessionAdapter.addData(it)
            }
            val size = it.size
            if (size in 1..49) {
                messageCount = it.size
            }
            viewModel.refreshTotalUnreadCount()
            isLoading = false
            // Only the first page triggers the group notice fetch and the scroll to the top, after
            // which isRefresh stays false.
            if (isRefresh) {
                viewModel.getGroupNotice()
                scrollTop()
                isRefresh = false
            }
            checkIsShowEmptyView()
            refreshOnlineStatus()
            // The list is reported to GIOHelper only after the last page, that is, one shorter
            // than 50.
            if (!hasMore) {
                GIOHelper.onRefreshGroupList(it)
            }
        }
        viewModel.getGroupNoticeLiveData().observe(this) {
            refreshGroupNotice(it)
            scrollTop()
            checkIsShowEmptyView()
        }
        groupNoticeNumLiveData.observe(this) {
            viewModel.getGroupNotice()
        }
        // Forever observers stay active while the fragment is stopped, so updates keep reaching
        // the adapter. When the list is already showing its first row, it is pinned to the top.
        mUpdateObserver = Observer<SessionData> {
            it?.let {
                if (sessionLayoutManager.findFirstVisibleItemPosition() == 0) {
                    scrollTop()
                }
                sessionAdapter.addData(it)
                viewModel.refreshTotalUnreadCount()
                checkIsShowEmptyView()
            }
        }
        viewModel.getUpdateSession().observeForever(mUpdateObserver!!)
        mAddObserver = Observer<SessionData> {
            it?.let {
                addSessionData(it)
                refreshOnlineStatus()
            }
        }
        viewModel.getAddSession().observeForever(mAddObserver!!)
        viewModel.getTotalUnreadCount().observe(this) {
            EventBus.getDefault().post(AllUnReadCount(it))
        }
        // On any setting change, gathers the quiet users and groups whose adapter row does not
        // already ignore alerts, with null counted the same as false. The view model then updates
        // those.
        AppSettingConfigManager.getSettingChangeLiveData().observe(this) {
            val receiverList = ArrayList<String>()
            AppSettingConfigManager.getQuietUserList().forEach {
                if (sessionAdapter.getSessionIgnoreAlert(it) != true) {
                    receiverList.add(it)
                }
            }
            val groupList = ArrayList<String>()
            AppSettingConfigManager.getQuietGroupList().forEach {
                if (sessionAdapter.getSessionIgnoreAlert(it) != true) {
                    groupList.add(it)
                }
            }
            viewModel.updateIgnoreAlertList(receiverList, groupList)
        }
        // A successful share config result opens the share dialog, and the chosen item is shared
        // with the returned code and source "add_friend".
        viewModel.getShareConfig().observe(this, WResultObserver(this, {
            KaDialog.showNormalShareDialog(requireActivity(), it.data, source = "add_friend") { _, item, data, _ ->
                ShareUtils.shareNormal(requireActivity() as BaseActivity<*>, item, data.code, "add_friend")
            }
        }))
        // A true value is consumed by posting false first, so each signal causes exactly one hello
        // refresh and the follow-up false is ignored.
        helloSessionUnreadChangeLiveData.observe(this) {
            if (it) {
                helloSessionUnreadChangeLiveData.postValue(false)
                viewModel.refreshHelloNotice()
            }
        }
        // Created and registered in one step, and kept in a field so onDestroy can detach it.
        mHelloSessionObserver = Observer<HelloNoticeSessionData> {
            addSessionData(it)
        }.also {
            viewModel.getHelloNoticeSession().observeForever(it)
        }

        feedNewLikeLiveData.observe(this) {
            tryShowFeedNoticeItem(it)
        }
        // After a friend change, every cached friend with no row yet gets a single-chat session
        // requested (chat type 1).
        friendStateChangeLiveData.observe(this) {
            // 通知一下hello会话
            viewModel.refreshHelloNotice()
            KAKAUserCache.getAllFriends().forEach { (uid, _) ->
                if (!sessionAdapter.contains(uid)) {
                    viewModel.addSession(1, uid)
                }
            }
        }
        // A match message adds a single-chat session for that uid unless a row already exists.
        imGotMatchMessageLiveData.observe(this) {
            // 通知一下hello会话
            viewModel.refreshHelloNotice()
            if (!sessionAdapter.contains(it)) {
                viewModel.addSession(1, it)
            }
        }

        // Publishing, deleting or changing a feed status each refresh the feed data shown on
        // sessions.
        singleFeedViewModel.publishFeedSuccessLiveData.observe(this) {
            if (it) {
                viewModel.updateSessionFeed()
            }
        }
        singleFeedViewModel.deleteFeedSuccessLiveData.observe(this) {
            viewModel.updateSessionFeed()
        }
        momentViewModel.momentStatusSuccessLiveData.observe(this) {
            viewModel.updateSessionFeed()
        }
        // The result maps chatWith to an online status. Only single chats (chat type 1) take a
        // value, and then every row is redrawn.
        viewModel.getOnlineStatus().observe(this, WResultObserver(this, { result ->
            for (index in 0 until sessionAdapter.itemCount) {
                val sessionItemModel = sessionAdapter.getModel(index)
                val data = sessionItemModel?.sessionData
                if (data is SessionData && data.chatType == 1) {
                    data.onlineStatusBean = result.data[data.chatWith]
                }
            }
            sessionAdapter.notifyDataSetChanged()
        }, showErrorToast = false))
        feedMatchEnterLiveData.observe(this) {
            tryShowFeedMatchItem(it)
        }
        followUserFeedLiveData.observe(this) {
            tryShowFollowUserItem(it)
        }
    }

    /**
     * The jump is posted 100 ms later on the RecyclerView, so it runs after adapter changes made
     * in the same pass.
     */
    private fun scrollTop() {
        binding.recyclerView.postDelayed({
            sessionLayoutManager.scrollToPosition(0)
        }, 100)
    }

    private var dropDownMenuIsShow = false
    /**
     * Shows the cover, locks the button, rotates it 45°, slides the container down 100 dp, and
     * pops the three items at 100, 130 and 160 ms. The button unlocks only when the last item's
     * scale animation ends.
     */
    private fun showDropDownMenu() {
        if (dropDownMenuIsShow) {
            return
        }
        binding.coverView.visibility = View.VISIBLE
        binding.ivActionMore.isClickable = false
        dropDownMenuIsShow = true
        binding.ivActionMore.animate().rotation(45f).setDuration(250).start()
        binding.containerLayout.animate().translationY(UIUtils.dipToPx(100f).toFloat()).setDuration(300)
            .setInterpolator(DecelerateInterpolator()).start()
        MainThreadPoster.postDelayedWithTag("showDropDownMenu", Runnable {
            binding.dropDownMenuLayout.visibility = View.VISIBLE
            binding.createGroupLayout.animate().scaleX(1f).scaleY(1f).setDuration(180)
                .setInterpolator(OvershootInterpolator()).start()

        }, 100)
        MainThreadPoster.postDelayedWithTag("showDropDownMenu", Runnable {
            binding.joinGroupLayout.animate().scaleX(1f).scaleY(1f).setDuration(180)
                .setInterpolator(OvershootInterpolator()).start()
        }, 130)
        MainThreadPoster.postDelayedWithTag("showDropDownMenu", Runnable {
            binding.addFriendLayout.animate().scaleX(1f).scaleY(1f).setDuration(180)
                .setInterpolator(OvershootInterpolator()).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        binding.ivActionMore.isClickable = true
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }
                }).start()
        }, 160)
    }

    /**
     * Reverses the menu: the container slides back to 0, and the button unlocks when that slide
     * ends. Items are reset to 0.8 scale, so the next show grows them from 0.8 to 1.
     */
    private fun hideDropDownMenu() {
        if (!dropDownMenuIsShow) {
            return
        }
        binding.coverView.visibility = View.GONE
        binding.ivActionMore.isClickable = false
        dropDownMenuIsShow = false
        binding.ivActionMore.animate().rotation(0f).setDuration(250).start()
        binding.containerLayout.animate().translationY(UIUtils.dipToPx(0f).toFloat()).setDuration(300)
            .setInterpolator(DecelerateInterpolator()).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    binding.ivActionMore.isClickable = true
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            }).start()
        binding.dropDownMenuLayout.visibility = View.GONE
        binding.createGroupLayout.scaleX = 0.8f
        binding.createGroupLayout.scaleY = 0.8f
        binding.joinGroupLayout.scaleX = 0.8f
        binding.joinGroupLayout.scaleY = 0.8f
        binding.addFriendLayout.scaleX = 0.8f
        binding.addFriendLayout.scaleY = 0.8f
    }

    private var messageCount = 0

    companion object {
        /**
         * RELOAD_DELAY is both the width of the merge window and the wait before a merged reload.
         * RELOAD_TAG identifies that pending reload so it can be cancelled.
         */
        private const val RELOAD_DELAY = 300L
        private const val RELOAD_TAG = "session.reload.message"
    }

    private fun checkIsShowEmptyView() {
    }

    private fun showEmptyView() {
        if (emptyViewBinding == null) {
            emptyViewBinding = StubEmptyViewBinding.bind(binding.stubEmptyView.inflate())
        }
        emptyViewBinding?.root?.isVisible = true
    }

    private fun hideEmptyView() {
        emptyViewBinding?.root?.isVisible = false
    }

    /**
     * Builds the group notice row from a timestamp in seconds, converted to milliseconds
     * (1,700,000,000 becomes 1,700,000,000,000). The unread count comes from
     * groupNoticeNumLiveData, or 0 when it has no value.
     */
    private fun refreshGroupNotice(groupNoticeBean: GroupNoticeBean) {
        val res = GroupNoticeSessionData()
        res.lastMsgTime = groupNoticeBean.timestamp.toLong() * 1000L
        res.des = groupNoticeBean.text
        res.num = (groupNoticeNumLiveData.value ?: 0)
        sessionAdapter.addData(res)
        checkIsShowEmptyView()
        if (sessionLayoutManager.findFirstVisibleItemPosition() == 0) {
            scrollTop()
        }
    }

    private var mHelloSessionObserver: Observer<HelloNoticeSessionData>? = null

    private var mUpdateObserver: Observer<SessionData>? = null

    private var mAddObserver: Observer<SessionData>? = null

    /**
     * Shared by the add-session and hello-notice observers: adds or replaces the row, then
     * recomputes the total unread count.
     */
    private fun addSessionData(sessionData: BaseSessionSortData) {
        if (sessionLayoutManager.findFirstVisibleItemPosition() == 0) {
            scrollTop()
        }
        sessionAdapter.addData(sessionData)
        viewModel.refreshTotalUnreadCount()
        checkIsShowEmptyView()
    }

    /**
     * The menu is matched by label text: "不显示" hides the session without clearing history, and
     * "删除" asks for confirmation first.
     */
    private fun showActionListDialog(sessionData: SessionData) {
        val actions = listOf("不显示", "删除")
        KaDialog.showListDialog(requireActivity(), actions, bindData = { holder, _, data ->
            holder?.setText(R.id.text, data)
        }) { _, data, _ ->
            when (data) {
                "不显示" -> {
                    viewModel.deleteSession(sessionData, false)
                }
                "删除" -> {
                    showDeleteDialog(sessionData)
                }
            }
        }
    }

    /**
     * On confirmation, deletes the session together with its history and removes the row at once
     * by chatWith.
     */
    private fun showDeleteDialog(sessionData: SessionData) {
        KaDialog.showNormalDialog(requireActivity() as AppCompatActivity, title = "提示", content = "删除该会话并清空聊天记录？", onRightClick = { dialog ->
            viewModel.deleteSession(sessionData, true)
            sessionAdapter.remove(sessionData.chatWith)
            this.checkIsShowEmptyView()
        })
    }

    /**
     * Detaches the three forever observers so they don't outlive the fragment, clears the view
     * model anchor, and unregisters from EventBus.
     */
    override fun onDestroy() {
        mUpdateObserver?.apply {
            viewModel.getUpdateSession().removeObserver(this)
        }
        mAddObserver?.apply {
            viewModel.getAddSession().removeObserver(this)
        }
        mHelloSessionObserver?.apply {
            viewModel.getHelloNoticeSession().removeObserver(this)
        }
        viewModel.setAnchor("")
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * EventBus delivers on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupNotice(groupNoticeBean: GroupNoticeBean) {
        refreshGroupNotice(groupNoticeBean)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOnDBChanged(imdbChange: IMDBChangeEvent) {
        if (!AccountManager.isLogin()) {
            return
        }
        // 变更过于频繁时，合并为一次延迟的整体刷新
        if (System.currentTimeMillis() - onCreateTime < RELOAD_DELAY) {
            // A change within 300 ms of the last mark cancels any pending reload, restarts the
            // window and schedules a full reload with the anchor cleared. Example: events at 0,
            // 100 and 250 ms after creation each reschedule, and one reload runs at 550 ms. A
            // later event at 700 ms is 450 ms past the last mark and is handled on its own.
            MainThreadPoster.removeCallbacks(RELOAD_TAG)
            onCreateTime = System.currentTimeMillis()
            MainThreadPoster.postDelayedWithTag(RELOAD_TAG, Runnable {
                viewModel.setAnchor("")
                viewModel.getSessionList()
            }, RELOAD_DELAY)
        } else {
            // Event codes: 0 adds a session, 1 updates it, and 2 removes its row and recomputes
            // unread counts. Other codes are ignored.
            when (imdbChange.event) {
                0 -> viewModel.addSession(imdbChange.chatType, imdbChange.chatWith)
                1 -> viewModel.updateSession(imdbChange.chatType, imdbChange.chatWith)
                2 -> {
                    sessionAdapter.remove(imdbChange.chatWith)
                    checkIsShowEmptyView()
                    viewModel.refreshTotalUnreadCount()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupInfoChange(event: GroupInfoChangeEvent) {
        // Chat type 2 refreshes the group's session row.
        viewModel.updateSession(2, event.groupInfoBean.gid)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteSessions(sessions: List<SessionData>) {
        sessions.forEach {
            sessionAdapter.remove(it.chatWith)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteFeedSuccess(event: FeedDeleteSuccessEvent) {
        viewModel.updateSessionFeed()
    }

    /**
     * Both refreshes run on every resume, so returning from system settings or other screens
     * updates the prompt and the presence data.
     */
    override fun onResume() {
        super.onResume()
        refreshNoticeState()
        refreshOnlineStatus()
    }

    private fun refreshNoticeState() {
        // Checks whether the notification channel with this id is enabled.
        val isEnable = NotificationService.isNotificationChannelEnabled(requireContext(), "com.zenmerex.vchat.default")
        if (!isEnable) {
            if (!sessionAdapter.isHasModel("open_notice")) {
                val openNoticeSwitch = OpenNoticeSwitchSessionData()
                // The prompt row gets the largest possible timestamp and is marked sticky. It is
                // added only once, found later by the key "open_notice", and removed once the
                // channel is enabled.
                openNoticeSwitch.lastMsgTime = Long.MAX_VALUE
                openNoticeSwitch.isSticky = true
                sessionAdapter.addData(openNoticeSwitch)
                scrollTop()
            }
        } else {
            sessionAdapter.remove("open_notice")
        }
    }

    /**
     * 刷新会话列表中单聊对象的在线状态（最多100个）
     */
    private fun refreshOnlineStatus() {
        // Collects single-chat ids in list order and sends them comma-joined, for example "a,b".
        // An empty list still sends an empty string.
        val indexEnd = sessionAdapter.itemCount
        val receiverList = ArrayList<String>()
        for (index in 0 until indexEnd) {
            val sessionItemModel = sessionAdapter.getModel(index)
            val data = sessionItemModel?.sessionData
            if (data is SessionData && data.chatType == 1) {
                receiverList.add(data.chatWith)
            }
            // Checked after each add, so at most 100 ids are sent.
            if (receiverList.size >= 100) {
                break
            }
        }
        val onlineIds = receiverList.joinToString(",")
        viewModel.refreshOnlineStatus(onlineIds)
    }

    private fun tryShowFeedMatchItem(it: FeedMatchRecommendBean) {
        // A lastMsgTime of -1 removes the feed match row. Otherwise the time is converted from
        // seconds to milliseconds and the row is added or replaced.
        if (it.lastMsgTime == -1L) {
            sessionAdapter.remove("feed_match")
            return
        }
        val feedMatchEnterSessionData = FeedMatchEnterSessionData()
        feedMatchEnterSessionData.lastMsgTime = it.lastMsgTime * 1000L
        feedMatchEnterSessionData.num = it.unreadCount
        it.lastMatch?.let { match ->
            feedMatchEnterSessionData.des = FeedUtil.getMatchName(match) + "和你记录的时刻很相似"
        }
        sessionAdapter.addData(feedMatchEnterSessionData)
    }

    private fun tryShowFeedNoticeItem(it: FeedStatusBean) {
        // Unlike the feed match row, -1 here leaves any existing feed notice row untouched.
        if (it.lastMsgTime == -1L) {
            return
        }
        val feedNoticeSessionData = FeedNoticeSessionData()
        feedNoticeSessionData.lastMsgTime = it.lastMsgTime * 1000L
        feedNoticeSessionData.num = it.num
        feedNoticeSessionData.name = it.lastMsg?.user?.displayName ?: ""
        feedNoticeSessionData.richContent = it.lastMsg?.richContent ?: ""
        feedNoticeSessionData.isLike = it.lastMsg?.msgType == "like"
        sessionAdapter.addData(feedNoticeSessionData)
    }

    /**
     * A row is always added. Its cover, id, text and time are filled only when the feed is
     * non-null and FollowHelper reports it unread.
     */
    private fun tryShowFollowUserItem(it: FeedDetailBean?) {
        val followUserFeedSessionBean = FollowUserFeedSessionData()
        it?.let { feed ->
            if (FollowHelper.isUnreadFeed(feed.feedId, feed.timeStamp, feed.user)) {
                followUserFeedSessionBean.cover = feed.cover
                followUserFeedSessionBean.feedId = feed.feedId
                followUserFeedSessionBean.des = "${feed.user?.displayName} 更新了实拍"
                followUserFeedSessionBean.feedTime = feed.timeStamp
            }
        }
        sessionAdapter.addData(followUserFeedSessionBean)
    }

    /**
     * Finds the first row with a positive unread count among the five row types checked. If none
     * has one, targetIndex stays 0 and the list scrolls to the top.
     */
    fun onDoubleClick() {
        val lastIndex = sessionAdapter.itemCount
        var targetIndex = 0
        for (i in 0 until lastIndex) {
            // The cast assumes every model in the adapter is a BaseSessionItemModel.
            val item = (sessionAdapter.getModel(i) as BaseSessionItemModel)
            if (item.sessionData is FeedNoticeSessionData) {
                if ((item.sessionData as FeedNoticeSessionData).num > 0) {
                    targetIndex = i
                    break
                }
            } else if (item.sessionData is GroupNoticeSessionData) {
                if ((item.sessionData as GroupNoticeSessionData).num > 0) {
                    targetIndex = i
                    break
                }
            } else if (item.sessionData is HelloNoticeSessionData) {
                if ((item.sessionData as HelloNoticeSessionData).num > 0) {
                    targetIndex = i
                    break
                }
            } else if (item.sessionData is SessionData) {
                if ((item.sessionData as SessionData).unreadCount > 0) {
                    targetIndex = i
                    break
                }
            } else if (item.sessionData is FeedMatchEnterSessionData) {
                if ((item.sessionData as FeedMatchEnterSessionData).num > 0) {
                    targetIndex = i
                    break
                }
            }
        }
        // Copied into a val so the posted lambda captures a fixed value.
        val finalLastIndex = targetIndex
        // Posted so the scroll starts after pending layout; TopSmoothScroller is given the target
        // index.
        binding.recyclerView.post {
            val topSmoothScroller: RecyclerView.SmoothScroller = TopSmoothScroller(binding.recyclerView.context)
            topSmoothScroller.targetPosition = finalLastIndex
            binding.recyclerView.layoutManager?.startSmoothScroll(topSmoothScroller)
        }
    }
}
