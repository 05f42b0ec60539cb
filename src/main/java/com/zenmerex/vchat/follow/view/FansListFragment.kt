/*
 * Shows a paged list of users who follow a given user, with pull-to-refresh and load-more.
 * initView reads userId from arguments, load starts the first request, and observeData turns each
 * result into FollowFriendItemModel rows, replacing the list or appending to it depending on
 * viewModel.isRefresh. Row clicks open chat, open the profile, or send a follow through
 * FollowViewModel, whose result marks the matching row with friendStatus 3. The fragment stays
 * registered on EventBus from initEvent to onDestroy and reloads when an UnFansEvent arrives.
 */
package com.zenmerex.vchat.follow.view

import org.greenrobot.eventbus.EventBus
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.follow.ReadFansEvent
import com.zenmerex.vchat.base.event.follow.UnFansEvent
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.FragmentFansListBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.item.FollowFriendItemModel
import com.zenmerex.vchat.follow.item.FollowNormalItemModel
import com.zenmerex.vchat.follow.viewmodel.FansListViewModel
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.ext.startChatActivity
import com.zenmerex.vchat.widget.LoadMoreItemModel

import app.util.DebugLogger

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FansListFragment : BaseFragment() {

    companion object {
        private const val KEY_USER_ID = "user_id"
        /**
         * userId is stored in arguments and read back in initView, so it is kept if the system
         * recreates the fragment.
         */
        fun newInstance(userId: String): FansListFragment {
            val fragment = FansListFragment()
            fragment.arguments = Bundle().apply { putString(KEY_USER_ID, userId) }
            return fragment
        }
    }

    private lateinit var binding: FragmentFansListBinding

    private var adapter = CementAdapter()
    private val viewModel: FansListViewModel by viewModels()
    private val followViewModel: FollowViewModel by viewModels()
    /**
     * Empty until initView reads it from arguments; every getFansList call uses it, so it must be
     * set before load runs.
     */
    var userId: String = ""

    /**
     * Receives the total from the response only after a refresh result, never after a page append.
     */
    var callback: ((Int) -> Unit)? = null

    private fun initAdapter() {
        adapter.setLoadMoreModel(LoadMoreItemModel())
        // Load-more stays off until a result reports more pages through hasMore.
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(FollowNormalItemModel("暂无联系人",R.drawable.ic_friend_empty))
    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFansListBinding.inflate(inflater)
        return binding.root
    }

    override fun initEvent() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        binding.swipeRefresh.setOnRefreshListener {
            // The one-argument call and the false call below are the two request paths; the
            // observer tells their results apart by viewModel.isRefresh.
            viewModel.getFansList(userId)
        }
        binding.recyclerView.setOnLoadMoreListener {
            // Passing false is the append path, shared by scrolling to the end and tapping the
            // load-more row.
            viewModel.getFansList(userId, false)
        }
        // Tapping the load-more row repeats the next-page request, which lets the user retry after
        // setLoadMoreFailed.
        adapter.addEventHook(object : com.talvetra.android.mm.cement2.event.ClickBinder<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: LoadMoreItemModel.ViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(view: View, viewHolder: LoadMoreItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                viewModel.getFansList(userId, false)
            }
        })

        adapter.addEventHook(object : com.talvetra.android.mm.cement2.event.ClickBinder<FollowFriendItemModel.ViewHolder>(FollowFriendItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: FollowFriendItemModel.ViewHolder): List<View> {
                // All three views share one click handler, which tells them apart by identity in
                // onClick.
                return listOf(viewHolder.binding.followFriendChat, viewHolder.itemView, viewHolder.binding.followFriendReplyFollow)
            }

            override fun onClick(view: View, viewHolder: FollowFriendItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel is FollowFriendItemModel) {
                    when (view) {
                        viewHolder.binding.followFriendChat -> {
                            startChatActivity(Args.ChatArgs(1, rawModel.user.id))
                        }
                        viewHolder.itemView -> {
                            val args = Args.UserIdArgs(userId = rawModel.user.id)
                            val context = viewHolder.itemView.context
                            val intent = Intent(context, UserProfileActivity::class.java)
                            // A non-Activity context has no task to start into, so
                            // FLAG_ACTIVITY_NEW_TASK is needed or startActivity throws.
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            intent.putExtras(Bundle().apply {
                                // The extra key is the class's toString text, so
                                // UserProfileActivity must read the args back under that same key.
                                putParcelable(UserProfileActivity::class.java.toString(), args)
                            })
                            context.startActivity(intent)
                        }
                        viewHolder.binding.followFriendReplyFollow -> {
                            // The result arrives in followLiveData, which observeData handles.
                            followViewModel.follow(rawModel.user.id, rawModel.user)
                        }
                    }
                }
            }
        })
    }

    override fun initView() {
        userId = arguments?.getString(KEY_USER_ID) ?: ""
        val manager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = manager
        // With no item animator, notifyModelChanged redraws a row in place without a change
        // animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setScrollingTouchSlop(0)
        initAdapter()
        binding.recyclerView.adapter = adapter
    }

    override fun load() {
        viewModel.getFansList(userId)
    }

    override fun observeData() {
        viewModel.fansList.observe(
            this, WResultObserver(this, {
                val list = ArrayList<FollowFriendItemModel>()
                // Clears the load-more spinner before the rows are rebuilt.
                binding.recyclerView.setLoadMoreComplete()
                // The row type is "fans" when the list belongs to the logged-in user and
                // "other_fans" otherwise; for example, viewing another user's list gives every row
                // "other_fans".
                it.data.list.forEach { user ->
                    list.add(FollowFriendItemModel(user, if(AccountManager.getLoginUserId() == userId) "fans" else "other_fans"))
                }
                if (viewModel.isRefresh) {
                    if (AccountManager.getLoginUserId() == userId) {
                        // Only a refresh of one's own list posts ReadFansEvent(true); page appends
                        // and other users' lists do not.
                        EventBus.getDefault().post(ReadFansEvent(true))
                    }
                    adapter.updateDataList(list)
                } else {
                    adapter.addDataList(list)
                }
                if (viewModel.isRefresh) {
                    binding.swipeRefresh.isRefreshing = false
                    // The callback gets the total only on refresh, so appended pages never change
                    // the count reported upward.
                    callback?.invoke(it.data.total)
                }
                this.adapter.notifyDataChanged()
                // The latest page's hasMore decides whether load-more stays on, so the last page
                // turns it off.
                this.adapter.setLoadMoreEnabled(it.data.hasMore())
            }, onError = {
                binding.swipeRefresh.isRefreshing = false
                this.adapter.notifyDataChanged()
                if (!viewModel.isRefresh) {
                    // Only a failed append marks load-more as failed; a failed refresh just stops
                    // the refresh spinner.
                    this.binding.recyclerView.setLoadMoreFailed()
                }
            })
        )

        followViewModel.followLiveData.observe(this, WResultObserver(this, {
            DebugLogger.show(FollowHelper.getFollowToastString(followViewModel.followUserInfo))
            var find: FollowFriendItemModel? = null
            // Scans every row and sets friendStatus 3 on each one whose user id equals followId;
            // if several match, find keeps the last one, and only that row is redrawn.
            adapter.getDataList().forEach {
                if (it is FollowFriendItemModel) {
                    if (it.user.id == followViewModel.followId) {
                        it.user.friendStatus = 3
                        find = it
                    }
                }
            }
            // If no row matches, for example because the list was refreshed after the follow,
            // nothing is redrawn.
            find?.let {
                adapter.notifyModelChanged(it)
            }
        }))
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnfollow(event: UnFansEvent) {
        // Any UnFansEvent reloads the list through the refresh path, whichever user the event
        // concerns.
        viewModel.getFansList(userId)
    }
}
