/*
 * Shows a user's friend list in a RecyclerView through a CementAdapter, with data from
 * FriendListViewModel. The list is reloaded by load, by swipe-to-refresh and by three EventBus
 * events. Each successful result replaces the adapter contents, stops the refresh spinner and
 * reports the friend count through callback. Tapping a row's chat button opens a chat, and tapping
 * anywhere else on the row opens that user's profile. The binding is created in getBindRoot, so it
 * must run before initView, initEvent or observeData touch the views.
 */
package com.zenmerex.vchat.follow.view

import android.app.Activity
import android.content.Context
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
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.follow.FollowEvent
import com.zenmerex.vchat.base.event.follow.UnFansEvent
import com.zenmerex.vchat.base.event.follow.UnFollowEvent
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.databinding.FragmentFriendBinding
import com.zenmerex.vchat.follow.item.FollowFriendItemModel
import com.zenmerex.vchat.follow.item.FollowNormalItemModel
import com.zenmerex.vchat.follow.viewmodel.FriendListViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.ext.startChatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FriendFragment() : BaseFragment() {

    /**
     * Created once per fragment instance; initAdapter configures it before it is attached to the
     * RecyclerView.
     */
    private var adapter: CementAdapter = CementAdapter()

    private lateinit var binding: FragmentFriendBinding

    private val viewModel: FriendListViewModel by viewModels()

    /**
     * Read in initView from the fragment arguments that newInstance sets, so it is kept if the
     * system re-creates the fragment.
     */
    var userId: String = ""

    /**
     * Receives the friend count after each successful load; when it is null, the count is not
     * passed on.
     */
    var callback: ((Int) -> Unit)? = null

    companion object {
        private const val KEY_USER_ID = "user_id"
        /**
         * Stores userId in the arguments under KEY_USER_ID, where initView reads it back.
         */
        fun newInstance(userId: String): FriendFragment {
            val fragment = FriendFragment()
            fragment.arguments = Bundle().apply { putString(KEY_USER_ID, userId) }
            return fragment
        }
    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so any view access before this line throws
        // UninitializedPropertyAccessException.
        binding = FragmentFriendBinding.inflate(inflater)
        return binding.root
    }

    override fun initView() {
        // A missing argument or a null value becomes an empty string.
        userId = arguments?.getString(KEY_USER_ID) ?: ""
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        // Without an item animator, the full-list updates from notifyDataChanged redraw rows
        // without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
        initAdapter()
        binding.recyclerView.adapter = adapter
    }

    private fun initAdapter() {
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(FollowNormalItemModel("暂无联系人", R.drawable.ic_friend_empty))
    }

    override fun initEvent() {
        // EventBus rejects a second registration of the same subscriber, so this must run once per
        // instance, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refreshFriendList()
        }

        adapter.addEventHook(object :
            ClickBinder<FollowFriendItemModel.ViewHolder>(FollowFriendItemModel.ViewHolder::class.java) {

            override fun onBindMany(viewHolder: FollowFriendItemModel.ViewHolder): MutableList<View>? {
                // Both the chat button and the whole row are bound, so onClick tells them apart by
                // comparing the clicked view.
                return mutableListOf<View>(viewHolder.binding.followFriendChat, viewHolder.itemView)
            }

            override fun onClick(view: View, viewHolder: FollowFriendItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                // Clicks on any other model type are ignored.
                if (rawModel is FollowFriendItemModel) {
                    when (view) {
                        viewHolder.binding.followFriendChat -> {
                            startChatActivity(Args.ChatArgs(1, rawModel.user.id))
                        }
                        viewHolder.itemView -> {
                            // This is the clicked user's id, not the fragment's own userId field.
                            val args = Args.UserIdArgs(userId = rawModel.user.id)
                            val context: Context = viewHolder.itemView.context
                            val intent = Intent(context, UserProfileActivity::class.java)
                            // Starting an activity from a non-Activity context needs a new task
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            val bundle = Bundle()
                            // The extras key is the class's toString, such as "class
                            // com.zenmerex.vchat.profile.view.UserProfileActivity", so the
                            // receiving side must read with the same string.
                            bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        })
    }

    override fun load() {
        viewModel.refreshFriendList()
    }

    override fun observeData() {
        viewModel.friendList
            .observe(this, WResultObserver(this@FriendFragment, {
                // Each entry is wrapped in an item model tagged "friend".
                val items = ArrayList<FollowFriendItemModel>()
                it.data.list.forEach { item ->
                    items.add(FollowFriendItemModel(item, "friend"))
                }
                // updateDataList replaces the whole list, so each refresh shows only the latest
                // result.
                adapter.updateDataList(items)
                // The spinner is stopped on both the success path and the error path, so a failed
                // refresh does not leave it spinning.
                binding.swipeRefresh.isRefreshing = false
                adapter.notifyDataChanged()
                viewModel.log(it.data.list.size)
                // For example, a result with 3 entries invokes callback with 3.
                callback?.invoke(it.data.list.size)
            }, onError = {
                binding.swipeRefresh.isRefreshing = false
                adapter.notifyDataChanged()
            }))
    }

    override fun onDestroy() {
        // Unregistering here stops the subscribers below from calling the ViewModel after the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Each of the three subscribers runs on the main thread and reloads the whole list rather than
     * patching the shown items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollow(event: FollowEvent) {
        viewModel.refreshFriendList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnfollow(event: UnFollowEvent) {
        viewModel.refreshFriendList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnfans(event: UnFansEvent) {
        viewModel.refreshFriendList()
    }

}
