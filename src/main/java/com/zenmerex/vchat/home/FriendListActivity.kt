/*
 * Shows the user's friends as a list of full-width rows in a RecyclerView, filled from
 * FriendListViewModel, and routes taps on rows to profile, chat or friend-apply screens. Data is
 * fetched through model.load() on first load, on swipe-to-refresh and when
 * friendStateChangeLiveData reports a positive value. The first callback of the friendListLiveData
 * observer, and every onResume, rebuild the adapter from model.friendList through display(). A
 * separate observer drives the unread-request badge on the friend-apply entry from
 * newFriendRequestLiveData.
 */
package com.zenmerex.vchat.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.newFriendRequestLiveData
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityFriendListBinding
import com.zenmerex.vchat.friend.AddFriendActivity
import com.zenmerex.vchat.friend.apply.ApplyActivity
import com.zenmerex.vchat.friend.contacts.itemmodel.LineDividerItemModel
import com.zenmerex.vchat.friend.request.RequestActivity
import com.zenmerex.vchat.home.itemmodel.FriendItemModel
import com.zenmerex.vchat.home.itemmodel.RecommendItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.ext.startChatActivity
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission

class FriendListActivity : BaseImplActivity<ActivityFriendListBinding>() {
    private val model: FriendListViewModel by viewModels()

    private val adapter = CementAdapter()
    /**
     * The grid has two spans, but the lookup set in initView gives every position both spans, so
     * items lay out one per row.
     */
    private val layoutManager by lazyX { GridLayoutManager(this, 2) }
    /**
     * A single instance is kept so display() can remove it and add it again around each data
     * update.
     */
    private val itemDecoration = ItemDecoration()

    override fun inflateBinding(): ((LayoutInflater) -> ActivityFriendListBinding) =
        ActivityFriendListBinding::inflate

    override fun initEvent() {
        binding.ivZone.setSafeOnClickListener {
            val context: Context = this@FriendListActivity
            val intent = Intent(context, AddFriendActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        binding.layoutFriendApply.setSafeOnClickListener {
            val context: Context = this@FriendListActivity
            val intent = Intent(context, RequestActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        // Binds clicks on both the row root and the avatar of every friend holder; onClick then
        // chooses the action by the id of the tapped view.
        adapter.addEventHook(object :
                OnSafeClickEventHook<FriendItemModel.ItemHolder>(FriendItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: FriendItemModel.ItemHolder): List<View?> =
                listOf(viewHolder.binding.rootView, viewHolder.binding.headImg)

            override fun onClick(
                v: View,
                holder: FriendItemModel.ItemHolder,
                position: Int,
                model: CementModel<*>
            ) {
                // The hook receives a CementModel<*>, so this check is needed before model.user
                // can be read.
                if (model !is FriendItemModel) return
                when (v.id) {
                    R.id.headImg -> {
                        val context: Context = this@FriendListActivity
                        val args = Args.UserIdArgs(userId = model.user.id)
                        val intent = Intent(context, UserProfileActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        // The extra key is Class.toString() of the target, which gives the word
                        // "class" followed by the fully qualified class name.
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    R.id.rootView -> {
                        // A tap anywhere else on the friend row opens a chat with that friend's
                        // user id.
                        startChatActivity(Args.ChatArgs(1, model.user.id))
                    }
                }
            }

        })

        // Recommendation rows get their own hook: the right icon leads to the apply screen and the
        // row body leads to the profile.
        adapter.addEventHook(object :
                OnSafeClickEventHook<RecommendItemModel.ItemHolder>(RecommendItemModel.ItemHolder::class.java) {
            override fun onBindMany(viewHolder: RecommendItemModel.ItemHolder): List<View?> =
                listOf(viewHolder.binding.rootView, viewHolder.binding.rightIcon)

            override fun onClick(
                v: View,
                holder: RecommendItemModel.ItemHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model !is RecommendItemModel) return
                when (v.id) {
                    R.id.rightIcon -> {
                        // The navigation sits inside the lambda, so it runs only when
                        // withCameraRecordPermission invokes it.
                        this@FriendListActivity.withCameraRecordPermission(null) {
                            val context: Context = this@FriendListActivity
                            // The apply screen receives the whole user object together with its
                            // id, while the profile screen below receives only the id.
                            val args = Args.ApplyArgs(
                                model.friendBean.user,
                                model.friendBean.userId
                            )
                            val intent = Intent(context, ApplyActivity::class.java)
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            val bundle = Bundle()
                            bundle.putParcelable(ApplyActivity::class.java.toString(), args)
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                    R.id.rootView -> {
                        val context: Context = this@FriendListActivity
                        val args = Args.UserIdArgs(userId = model.friendBean.userId)
                        val intent = Intent(context, UserProfileActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }
        })
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.root.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        adapter.setHasStableIds(false)
        // The lookup returns the full span count for every position, so a future two-column item
        // type would need its own case here.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                adapter.getModel(position)
                return 2
            }

        }
        binding.recyclerview.layoutManager = layoutManager
        binding.recyclerview.adapter = adapter
        // A pull-to-refresh only starts a fetch; the spinner is cleared later by the observer's
        // callbacks or by display().
        binding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                model.load()
            }

        })
    }

    /**
     * The adapter is cleared before the fetch, so rows from an earlier session are not shown while
     * data is loading.
     */
    override fun load() {
        displayEmpty()
        model.load()
    }

    override fun observeData() {
        // Of the three callbacks, the first redraws the list and the other two turn the refresh
        // spinner on and off.
        model.friendListLiveData.observe(this, WResultObserver(this,
            {
                display()
            },
            {
                binding.swipeRefresh.isRefreshing = true
            },
            {
                binding.swipeRefresh.isRefreshing = false
            },
            false))
        friendStateChangeLiveData.observe(this, Observer {
            // Only a positive value triggers a reload; zero or a negative value is ignored.
            if (it > 0) {
                model.load()
            }
        })
        newFriendRequestLiveData.observe(this, Observer {
            // For a positive count, the static icon is swapped for the animated one, the count is
            // shown as text and the animation is played.
            if (it > 0) {
                binding.ivFriendNewApply.visibility = View.VISIBLE
                binding.ivFriendApply.visibility = View.GONE
                binding.tvFriendApply.text = it.toString()
                binding.tvFriendApply.visibility = View.VISIBLE
                binding.ivFriendNewApply.repeatCount = 2
                binding.ivFriendNewApply.playAnimation()
            } else {
                // For zero or less, the badge returns to its idle state: the static icon is shown
                // again with its normal image, and the count text is emptied and hidden.
                binding.ivFriendNewApply.visibility = View.GONE
                binding.ivFriendApply.visibility = View.VISIBLE
                binding.ivFriendApply.setImageResource(R.mipmap.ic_friend_apply_normal)
                binding.tvFriendApply.text = ""
                binding.tvFriendApply.visibility = View.GONE
            }
        })
    }

    /**
     * Each resume redraws from the model's cached list without fetching, so changes made on other
     * screens appear only after a reload.
     */
    override fun onResume() {
        super.onResume()
        display()
    }

    override fun getKakaTitle(): String {
        return "好友"
    }

    /**
     * This is an inner class so it can read the activity's binding and adapter.
     */
    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * The 120 dp gap below the list is converted to pixels once, when the decoration is
         * created.
         */
        private val offset = UIUtils.dipToPx(120F)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the item at the last adapter position gets the bottom gap. For example, with a
            // divider and three friends, itemCount is 4 and position 3 is padded.
            if (binding.recyclerview.getChildAdapterPosition(view) == adapter.itemCount - 1) {
                outRect.set(0, 0, 0, offset)
            }
        }
    }

    /**
     * Converts model.friendList into adapter models; the spinner is stopped on both branches.
     */
    private fun display() {
        if (model.friendList.isEmpty()) {
            binding.swipeRefresh.isRefreshing = false
            displayEmpty()
        } else {
            binding.swipeRefresh.isRefreshing = false
            val dataList = ArrayList<CementModel<*>>()
            if (model.friendList.isNotEmpty()) {
                // The divider goes first, so friends occupy adapter positions from 1 onward.
                dataList.add(LineDividerItemModel())
                model.friendList.forEach {
                    dataList.add(FriendItemModel(it))
                }
            }
            // The decoration is removed before the update and added again afterwards. Adding it
            // again forces offsets to be recomputed, which moves the bottom gap to the new last
            // item, and the earlier removal keeps it from being registered twice.
            if (binding.recyclerview.itemDecorationCount > 0) {
                binding.recyclerview.removeItemDecoration(itemDecoration)
            }
            adapter.updateDataList(dataList)
            //需要重新下add
            binding.recyclerview.addItemDecoration(itemDecoration)
        }
    }

    /**
     * Clearing the adapter leaves the RecyclerView empty; no placeholder view is shown here.
     */
    private fun displayEmpty() {
        adapter.clearData(false)
    }
}
