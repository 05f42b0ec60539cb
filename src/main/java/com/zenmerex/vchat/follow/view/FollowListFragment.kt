/*
 * Shows a paged list of the users that userId follows, with the data kept in FollowListViewModel
 * and shown through a CementAdapter. Pull-to-refresh, the three follow events and load all call
 * getFollowList with only userId, while scrolling to the end or tapping the load-more footer
 * passes false to ask for the next page. The single observer in observeData reads
 * viewModel.isRefresh to decide whether the page replaces the list or is added to it, and only a
 * refresh reports the total. Click hooks open a chat from the chat button or the user's profile
 * from the row. The fragment is registered on EventBus in initEvent and unregistered in onDestroy.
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
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.follow.FollowEvent
import com.zenmerex.vchat.base.event.follow.UnFansEvent
import com.zenmerex.vchat.base.event.follow.UnFollowEvent
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.FragmentFollowListBinding
import com.zenmerex.vchat.follow.item.FollowFriendItemModel
import com.zenmerex.vchat.follow.item.FollowNormalItemModel
import com.zenmerex.vchat.follow.viewmodel.FollowListViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.ext.startChatActivity
import com.zenmerex.vchat.widget.LoadMoreItemModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowListFragment : BaseFragment() {
    /**
     * Set in getBindRoot; reading it before the view is inflated throws.
     */
    private lateinit var binding: FragmentFollowListBinding
    private var adapter: CementAdapter = CementAdapter()
    private val viewModel by viewModels<FollowListViewModel>()
    /**
     * Read in initView from the arguments that newInstance sets, so a fragment recreated by the
     * system keeps its userId.
     */
    var userId = ""
    /**
     * Called only when a refreshed page arrives, with the server's total count rather than the
     * number of rows shown.
     */
    var callback: ((total: Int) -> Unit)? = null
    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFollowListBinding.inflate(inflater)
        return binding.root
    }

    private fun initAdapter() {
        adapter.setLoadMoreModel(LoadMoreItemModel())
        // The footer stays off until a response reports hasMore.
        adapter.setLoadMoreEnabled(false)
        // The adapter shows this placeholder row when the data list is empty.
        adapter.setEmptyViewModel(FollowNormalItemModel("暂无联系人", R.drawable.ic_friend_empty))
    }


    override fun initEvent() {
        // EventBus throws if the same subscriber registers twice, so this must run once per
        // instance, matched by the unregister in onDestroy.
        EventBus.getDefault().register(this)
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getFollowList(userId)
        }
        binding.recyclerView.setOnLoadMoreListener {
            viewModel.getFollowList(userId, false)
        }

        // Tapping the footer asks for the next page, the same as scrolling; this lets a load-more
        // that failed be tried again.
        adapter.addEventHook(object :
            com.talvetra.android.mm.cement2.event.ClickBinder<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java) {
            override fun onClick(
                view: View,
                viewHolder: LoadMoreItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                viewModel.getFollowList(userId, false)
            }

            override fun onBindMany(viewHolder: LoadMoreItemModel.ViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }
        })

        adapter.addEventHook(object :
            com.talvetra.android.mm.cement2.event.ClickBinder<FollowFriendItemModel.ViewHolder>(FollowFriendItemModel.ViewHolder::class.java) {
            override fun onClick(
                view: View,
                viewHolder: FollowFriendItemModel.ViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel !is FollowFriendItemModel) return
                // Matches by view identity against the views returned from onBindMany.
                when (view) {
                    viewHolder.binding.followFriendChat -> {
                        this@FollowListFragment.startChatActivity(Args.ChatArgs(1,rawModel.user.id))
                    }
                    viewHolder.itemView->{
                        val args = Args.UserIdArgs(userId = rawModel.user.id)
                        val context = viewHolder.itemView.context
                        val intent = Intent(context, UserProfileActivity::class.java)
                        // Starting an activity from a context that isn't an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtras(Bundle().apply {
                            // The key is the class's toString text, so UserProfileActivity must
                            // read its args with the same key.
                            putParcelable(UserProfileActivity::class.java.toString(), args)
                        })
                        context.startActivity(intent)
                    }
                }
            }

            override fun onBindMany(viewHolder: FollowFriendItemModel.ViewHolder): List<View> {
                // Both views get click listeners, so a tap on the chat button opens a chat and is
                // not taken as a row tap.
                return listOf(viewHolder.binding.followFriendChat,viewHolder.itemView)
            }
        })
    }

    override fun initView() {
        // Falls back to an empty id when the fragment was built without newInstance.
        userId = arguments?.getString(KEY_USER_ID) ?: ""
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = linearLayoutManager
        // No item animator, so notifyDataChanged redraws rows without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
        initAdapter()
        binding.recyclerView.adapter = adapter

    }

    override fun onDestroy() {
        // Keeps the bus from holding a reference to the destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Each of these follow changes reloads the list from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnfans(event: UnFansEvent) {
        viewModel.getFollowList(userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnfollow(event: UnFollowEvent) {
        viewModel.getFollowList(userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(event: FollowEvent){
        viewModel.getFollowList(userId)
    }

    override fun load() {
        viewModel.getFollowList(userId)
    }

    override fun observeData() {
        viewModel.followList.observe(
            this, WResultObserver(
                this, {
                    // Ends the loading state of the footer before the rows change.
                    binding.recyclerView.setLoadMoreComplete()
                    val list = arrayListOf<FollowFriendItemModel>()
                    it.data.list.forEach { user ->
                        list.add(FollowFriendItemModel(user, "follow"))
                    }
                    // With two rows shown and a three-row page, a refresh leaves three rows while
                    // a next page leaves five.
                    if (viewModel.isRefresh) {
                        adapter.updateDataList(list)
                    } else {
                        adapter.addDataList(list)
                    }
                    if (viewModel.isRefresh) {
                        binding.swipeRefresh.isRefreshing = false
                        // Only a refresh reports the total, so the count does not change while
                        // more pages are added.
                        callback?.invoke(it.data.total)
                        GIOHelper.setFollowCount(it.data.total.toLong())
                    }
                    adapter.notifyDataChanged()
                    // Once hasMore is false, the footer is hidden and scrolling to the end no
                    // longer asks for pages.
                    adapter.setLoadMoreEnabled(it.data.hasMore())
                }, onError = {
                    binding.swipeRefresh.isRefreshing = false
                    adapter.notifyDataChanged()
                    if (!viewModel.isRefresh) {
                        // A failed next page marks the footer as failed; a failed refresh only
                        // stops the spinner and keeps the old rows.
                        binding.recyclerView.setLoadMoreFailed()
                    }
                }
            )
        )

    }

    companion object {
        /**
         * Written by newInstance and read back in initView.
         */
        private const val KEY_USER_ID = "user_id"
        fun newInstance(userId: String): FollowListFragment {
            return FollowListFragment().apply {
                arguments = Bundle().apply { putString(KEY_USER_ID, userId) }
            }
        }
    }
}
