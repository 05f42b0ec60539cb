/*
 * Builds the home friend list: a RecyclerView fed by one CementAdapter whose rows display()
 * rebuilds from FriendListViewModel's recommendList and friendList, plus app-wide LiveData for new
 * feed content, comment or like counts, friend-state changes and friend requests. load() first
 * shows only the space entry, then asks the model to load, and a successful friendListLiveData
 * result calls display(). Swipe-to-refresh and positive friend-state changes also reload. Click
 * hooks set up in initEvent send each row type to its screen, or ask for a share config whose
 * result opens a share dialog. binding is lateinit, so getBindRoot must run before the other
 * callbacks touch it.
 */
package com.zenmerex.vchat.home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.MessageSettingAllBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.feedNewCommentsOrLikeLiveData
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.newFeedLiveData
import com.zenmerex.vchat.base.newFriendRequestLiveData
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.hasPermission
import com.zenmerex.vchat.base.util.share.ShareUtils
import com.zenmerex.vchat.chat.ui.ChatActivity
import com.zenmerex.vchat.databinding.FragmentFriendListBinding
import com.zenmerex.vchat.feed.view.FeedListActivity
import com.zenmerex.vchat.friend.AddFriendActivity
import com.zenmerex.vchat.friend.apply.ApplyActivity
import com.zenmerex.vchat.friend.contacts.ContactsActivity
import com.zenmerex.vchat.friend.contacts.itemmodel.LineDividerItemModel
import com.zenmerex.vchat.friend.request.RequestActivity
import com.zenmerex.vchat.home.itemmodel.FriendContactPermissionItemModel
import com.zenmerex.vchat.home.itemmodel.FriendDividerItemModel
import com.zenmerex.vchat.home.itemmodel.FriendInviteItemModel
import com.zenmerex.vchat.home.itemmodel.FriendItemModel
import com.zenmerex.vchat.home.itemmodel.FriendMaybeItemModel
import com.zenmerex.vchat.home.itemmodel.KaSpaceItemModel
import com.zenmerex.vchat.home.itemmodel.RecommendItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.event.ClickBinder

class FriendListFragment : BaseFragment() {
    /**
     * viewModels() scopes the model to this fragment, so its lists outlive configuration changes
     * and stay readable from display().
     */
    private val model: FriendListViewModel by viewModels()

    private lateinit var binding: FragmentFriendListBinding
    /**
     * Only display() and displayEmpty() change this adapter's contents, and each replaces the
     * whole data list.
     */
    private val adapter = CementAdapter()

    /**
     * One decoration instance is reused so display() can remove it before adding it back; adding
     * the same instance twice would apply its bottom offset twice.
     */
    private val itemDecoration = ItemDecoration()
    /**
     * Drawn once per fragment instance in [0, 1), so every display() of this instance starts the
     * recommendation window at the same place; e.g. 0.6 with 5 recommendations starts at index 3.
     */
    private val random = Math.random()

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stores the binding in the lateinit field that every other callback reads.
        return FragmentFriendListBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun initEvent() {

        binding.ivZone.setOnClickListener {
            startActivity(Intent(activity, AddFriendActivity::class.java))
        }

        binding.layoutFriendApply.setOnClickListener {
            startActivity(Intent(activity, RequestActivity::class.java))
        }

        // Friend rows have three targets: the body opens chat, the right icon opens chat with a
        // third ChatArgs argument of true, and the head image opens the profile.
        adapter.addEventHook(object : ClickBinder<FriendItemModel.ItemHolder>(
            FriendItemModel.ItemHolder::class.java
        ) {
            override fun onBindMany(viewHolder: FriendItemModel.ItemHolder): List<View> {
                return listOf(viewHolder.binding.rootView, viewHolder.binding.rightIcon,viewHolder.binding.headImg)
            }

            override fun onClick(
                v: View,
                viewHolder: FriendItemModel.ItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // The cast yields null for any other model type, and the handler then returns
                // without acting.
                rawModel as? FriendItemModel ?: return
                when (v.id) {
                    R.id.rootView -> {
                        val args = Args.ChatArgs(1, rawModel.user.id)
                        startActivity(Intent(activity, ChatActivity::class.java).apply {
                            putExtras(Bundle().apply {
                                // The extras key is the target class's toString(), so the
                                // receiving activity must read the Parcelable under that same key.
                                putParcelable(ChatActivity::class.java.toString(), args)
                            })
                        })
                    }
                    R.id.rightIcon -> {
                        // The chat screen is started only inside the callback of
                        // withCameraRecordPermission, so what happens on denial is left to that
                        // helper.
                        withCameraRecordPermission(requireActivity()) {
                            val args = Args.ChatArgs(1, rawModel.user.id, true)
                            startActivity(Intent(activity, ChatActivity::class.java).apply {
                                putExtras(Bundle().apply {
                                    putParcelable(ChatActivity::class.java.toString(), args)
                                })
                            })
                        }
                    }
                    R.id.headImg -> {
                        val args = Args.UserIdArgs(userId = rawModel.user.id)
                        startActivity(Intent(activity, UserProfileActivity::class.java).apply {
                            putExtras(Bundle().apply {
                                putParcelable(UserProfileActivity::class.java.toString(), args)
                            })
                        })
                    }
                }
            }
        })

        // Recommendation rows: the body opens the recommended user's profile, and the right icon
        // opens ApplyActivity carrying both the user object and its id.
        adapter.addEventHook(object : ClickBinder<RecommendItemModel.ItemHolder>(RecommendItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: RecommendItemModel.ItemHolder): List<View> {
                return listOf(viewHolder.binding.rootView, viewHolder.binding.rightIcon)
            }

            override fun onClick(
                v: View,
                viewHolder: RecommendItemModel.ItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                rawModel as? RecommendItemModel ?: return
                when (v.id) {
                    R.id.rootView -> {
                        val args = Args.UserIdArgs(userId = rawModel.friendBean.userId)
                        startActivity(Intent(activity, UserProfileActivity::class.java).apply {
                            putExtras(Bundle().apply {
                                putParcelable(UserProfileActivity::class.java.toString(), args)
                            })
                        })
                    }
                    R.id.rightIcon -> {
                        val args = Args.ApplyArgs(
                            user = rawModel.friendBean.user,
                            userId = rawModel.friendBean.userId
                        )
                        startActivity(Intent(activity, ApplyActivity::class.java).apply {
                            putExtras(Bundle().apply {
                                putParcelable(ApplyActivity::class.java.toString(), args)
                            })
                        })
                    }
                }
            }
        })

        adapter.addEventHook(object :
            ClickBinder<FriendContactPermissionItemModel.ItemHolder>(FriendContactPermissionItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: FriendContactPermissionItemModel.ItemHolder): List<View> {
                return listOf(viewHolder.binding.rootView, viewHolder.binding.rightIcon)
            }

            override fun onClick(
                v: View,
                viewHolder: FriendContactPermissionItemModel.ItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                rawModel as? FriendContactPermissionItemModel ?: return
                when (v.id) {
                    // Only a click whose view id is rightIcon starts ContactsActivity.
                    R.id.rightIcon -> {
                        startActivity(
                            Intent(activity, ContactsActivity::class.java)

                        )
                    }
                }
            }
        })

        // The whole space row is one click target that opens the feed list.
        adapter.addEventHook(object : ClickBinder<KaSpaceItemModel.ItemHolder>(KaSpaceItemModel.ItemHolder::class.java) {
            override fun onBind(viewHolder: KaSpaceItemModel.ItemHolder): View {
                return viewHolder.binding.rootView
            }

            override fun onClick(
                v: View,
                viewHolder: KaSpaceItemModel.ItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                rawModel as? KaSpaceItemModel ?: return
                startActivity(
                    Intent(activity, FeedListActivity::class.java)

                )
            }
        })

        // The "maybe" header row opens AddFriendActivity, the same screen as the ivZone button.
        adapter.addEventHook(object : ClickBinder<FriendMaybeItemModel.ItemHolder>(FriendMaybeItemModel.ItemHolder::class.java) {
            override fun onBind(viewHolder: FriendMaybeItemModel.ItemHolder): View {
                return viewHolder.binding.rootView
            }

            override fun onClick(
                v: View,
                viewHolder: FriendMaybeItemModel.ItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                rawModel as? FriendMaybeItemModel ?: return
                startActivity(Intent(activity, AddFriendActivity::class.java))
            }
        })

        adapter.addEventHook(object : ClickBinder<FriendInviteItemModel.ItemHolder>(FriendInviteItemModel.ItemHolder::class.java) {
            override fun onBind(viewHolder: FriendInviteItemModel.ItemHolder): View {
                return viewHolder.binding.rootView
            }

            override fun onClick(
                v: View,
                viewHolder: FriendInviteItemModel.ItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                rawModel as? FriendInviteItemModel ?: return
                // Nothing opens here; the result comes back through the shareConfig observer in
                // observeData, which shows the share dialog.
                model.getShareConfig()
            }
        })
    }

    override fun initView() {
        // A top padding equal to the status bar height keeps the content below the bar.
        binding.root.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        // Stable ids stay off because display() rebuilds fresh row models on each call.
        adapter.setHasStableIds(false)
        binding.recyclerview.layoutManager = LinearLayoutManager(context)
        binding.recyclerview.adapter = adapter

        // Pull-to-refresh only reloads; display() or the error callback stops the spinner.
        binding.swipeRefresh.setOnRefreshListener { model.load() }

    }

    override fun load() {
        // The space entry shows at once so the list isn't blank while the model loads.
        displayEmpty()
        model.load()
    }

    override fun observeData() {
        // showLoading is false because the swipe spinner serves as the loading indicator;
        // onSuccess ignores the payload and rebuilds from the model's lists.
        model.friendListLiveData.observe(this, WResultObserver(this, onSuccess = {
            display()
        }, onLoading = {
            binding.swipeRefresh.isRefreshing = true
        }, onError = {
            binding.swipeRefresh.isRefreshing = false

        }, showLoading = false))

        // Both feed streams trigger a full rebuild so the space row picks up the latest feed text
        // and count.
        newFeedLiveData.observe(this, Observer {
            display()
        })

        feedNewCommentsOrLikeLiveData.observe(this, Observer {
            display()
        })

        // Only a positive value reloads the lists; zero or negative values are ignored.
        friendStateChangeLiveData.observe(this, Observer {
            if (it > 0) {
                model.load()
            }
        })

        newFriendRequestLiveData.observe(this, Observer<Int> { total ->
            if (total > 0) {
                // With pending requests, the animated icon and the count text replace the static
                // icon; e.g. a total of 3 shows "3".
                binding.ivFriendNewApply.visibility = View.VISIBLE
                binding.ivFriendApply.visibility = View.GONE
                binding.tvFriendApply.text = total.toString()
                binding.tvFriendApply.visibility = View.VISIBLE
                binding.ivFriendNewApply.repeatCount = 2
                binding.ivFriendNewApply.playAnimation()
            } else {
                // A total of zero or less restores the static icon and clears and hides the count.
                binding.ivFriendNewApply.visibility = View.GONE
                binding.ivFriendApply.visibility = View.VISIBLE
                binding.ivFriendApply.setImageResource(R.mipmap.ic_friend_apply_normal)
                binding.tvFriendApply.text = ""
                binding.tvFriendApply.visibility = View.GONE
            }
        })

        // it.data goes to the dialog, and its callback picks a share path by share.id.
        model.shareConfig.observe(this, WResultObserver(this, onSuccess = {

            KaDialog.showShareDialog(requireActivity(), it.data) { code, share, shareBean, _ ->
                when (share.id) {
                    "weixin", "wefriend" -> {
                        // For "weixin"/"wefriend" and "qq"/"qqzone" the invite code is copied to
                        // the clipboard before the matching app is opened; any other id shares
                        // share.linkUrl as text.
                        WowoKit.setClipboardText(shareBean.code, "邀请码已复制，即将打开微信")
                        ShareUtils.shareToWechat(requireActivity())
                    }
                    "qq", "qqzone" -> {
                        WowoKit.setClipboardText(shareBean.code, "邀请码已复制，即将打开QQ")
                        ShareUtils.shareToQQ(requireActivity())
                    }
                    else -> {
                        // The cast throws ClassCastException if the host activity isn't a
                        // BaseActivity.
                        ShareUtils.shareText(requireActivity() as BaseActivity<*>, share.linkUrl);
                    }
                }
            };

        }))
    }

    private fun display() {
        // With neither recommendations nor friends, only the space entry is shown and the refresh
        // spinner is stopped.
        if (model.recommendList.isEmpty() && model.friendList.isEmpty()) {
            binding.swipeRefresh.isRefreshing = false
            displayEmpty()
            return
        }
        // The spinner is stopped on both the empty and the filled path.
        binding.swipeRefresh.isRefreshing = false
        val effectItemList = ArrayList<CementModel<*>>()
        // The shared space model is mutated in place rather than replaced, so onResume's
        // notifyModelChanged still finds it in the adapter.
        spaceItemModel.newFeedContent = newFeedLiveData.value ?: ""
        spaceItemModel.feedCommentCount = feedNewCommentsOrLikeLiveData.value ?: 0
        effectItemList.add(spaceItemModel)

        // Adds a divider, a header and at most two recommendations taken from a window that wraps
        // around; e.g. 5 items with random 0.9 gives start 4 and shows indices 4 and 0.
        if (model.recommendList.isNotEmpty()) {
            effectItemList.add(FriendDividerItemModel())
            effectItemList.add(FriendMaybeItemModel())
            val recommendCount = model.recommendList.size
            val start = (random * recommendCount).toInt()
            val size = Math.min(recommendCount, 2)
            for (i in 0 until size) {
                effectItemList.add(
                    RecommendItemModel(model.recommendList[(start + i) % recommendCount])
                )
            }
        }

        // Ask for contacts only while the permission is missing and contacts were never uploaded
        val permission = !hasPermission(requireActivity(), 5)
        // Defaults to true, so if MMKVUser() returns null the contacts count as not uploaded.
        var uploadContacts = true
        MMKVUser()?.apply {
            uploadContacts = !decodeBool("user.has.uploaded.contacts", false)
        }

        if (permission && uploadContacts) {
            effectItemList.add(LineDividerItemModel())
            effectItemList.add(FriendContactPermissionItemModel())
        }
        // The message settings are parsed from stored JSON with moshi; a missing key, a null
        // result or any exception (logged) leaves the invite row hidden.
        var showFriendlistRecommend = false
        try {
            MMKVUser()?.apply {
                decodeString("messageSetting", null)?.let {
                 val set = WowoKit.moshi.adapter(MessageSettingAllBean::class.java).fromJson(it)
                    showFriendlistRecommend = set?.showFriendListRecommend ?: false
                }
            }
        } catch (e: Exception) {
            WowoLog.d(e)
        }
        if (showFriendlistRecommend) {
            // A divider goes before the invite row only when the contact-permission row, which
            // brings its own divider, isn't right above it.
            if (!(permission && uploadContacts)) {
                effectItemList.add(LineDividerItemModel())
            }
            effectItemList.add(FriendInviteItemModel())
        }
        // Friends follow one divider, in the model's list order.
        if (model.friendList.isNotEmpty()) {
            effectItemList.add(LineDividerItemModel())
            for (friend in model.friendList) {
                effectItemList.add(FriendItemModel(friend))
            }
        }
        // The count check assumes the only decoration on this list is ours; removing it first
        // keeps one copy after the re-add below.
        if (binding.recyclerview.itemDecorationCount > 0) {
            binding.recyclerview.removeItemDecoration(itemDecoration)
        }
        adapter.updateDataList(effectItemList)
        binding.recyclerview.addItemDecoration(itemDecoration)
    }

    /**
     * Shows only the space entry, both before loading and when recommendations and friends are
     * both empty.
     */
    private fun displayEmpty() {
        val effectItemList = ArrayList<CementModel<*>>()
        spaceItemModel.newFeedContent = newFeedLiveData.value ?: ""
        spaceItemModel.feedCommentCount = feedNewCommentsOrLikeLiveData.value ?: 0
        effectItemList.add(spaceItemModel)
        adapter.updateDataList(effectItemList)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the space row on each resume so the adapter shows the fields last written to the
        // shared model.
        adapter.notifyModelChanged(spaceItemModel)
    }

    /**
     * A single instance that display(), displayEmpty() and onResume all share; notifyModelChanged
     * only works while this same object sits in the adapter's list.
     */
    var spaceItemModel = KaSpaceItemModel()

    /**
     * Made an inner class so it can reach the fragment's binding and adapter.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {

        // 120dp is converted to pixels once, when the decoration is created.
        private val offset = UIUtils.dipToPx(120f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {

            // Only the last adapter position gets the bottom space; e.g. with 7 rows, position 6
            // gets it and the others get none.
            if (binding.recyclerview.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                outRect.set(0, 0, 0, offset)
            }

        }
    }
}
