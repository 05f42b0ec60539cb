package com.zenmerex.vchat.friend.request

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.bean.network.RequestUserBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.friendStateChangeLiveData
import com.zenmerex.vchat.base.newFriendRequestLiveData
import com.zenmerex.vchat.databinding.ActivityRequestBinding
import com.zenmerex.vchat.feed.util.RequestRecyclerViewHelper
import com.zenmerex.vchat.friend.request.itemmodel.RequestItemModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.item.CommonEmptyItemModel
import app.util.DebugLogger
import ui.mainthread.MainThreadPoster

class RequestActivity : BaseImplActivity<ActivityRequestBinding>() {

    private val model by viewModels<RequestViewModel>()
    private val adapter = CementAdapter()
    private lateinit var requestRecyclerViewHelper: RequestRecyclerViewHelper


    override fun inflateBinding(): (LayoutInflater) -> ActivityRequestBinding = ActivityRequestBinding::inflate

    override fun initEvent() {
        val hook: OnSafeClickEventHook<RequestItemModel.ItemHolder> = object : OnSafeClickEventHook<RequestItemModel.ItemHolder>(RequestItemModel.ItemHolder::class.java) {
            override fun onBindMany(holder: RequestItemModel.ItemHolder): List<View?> {
                return listOf(
                    holder.binding.rootView,
                    holder.binding.ignoreRequest,
                    holder.binding.confirmRequest,
                    holder.binding.ivClose
                )
            }

            override fun onClick(v: View, holder: RequestItemModel.ItemHolder, position: Int, model: CementModel<*>) {
                // Clicks on other item types, such as the empty placeholder, are ignored.
                if (model !is RequestItemModel) return
                when (v.id) {
                    R.id.rootView -> {
                        val context: Context = this@RequestActivity
                        val args = Args.UserIdArgs(userId = model.request.user.id)
                        val intent = Intent(this@RequestActivity, UserProfileActivity::class.java)
                        // Starting from a non-Activity context needs NEW_TASK; here the context is
                        // this activity, so the flag is not added.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        // The profile screen reads its arguments under its own class name as the
                        // bundle key.
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    R.id.confirmRequest -> this@RequestActivity.model.agree(model.request)
                    R.id.ignoreRequest -> this@RequestActivity.model.refuse(model.request)
                    R.id.ivClose -> this@RequestActivity.model.removeItem(model.request)
                }
            }

        }
        adapter.addEventHook(hook)

        binding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Autoplay is checked only once scrolling stops, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    requestRecyclerViewHelper.autoPlayVideo()
                }
            }
        })
    }

    override fun initView() {
        adapter.setHasStableIds(false)
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = linearLayoutManager
        binding.recyclerview.adapter = adapter
        adapter.setEmptyViewModel(CommonEmptyItemModel("暂无好友申请"))
        requestRecyclerViewHelper = RequestRecyclerViewHelper(linearLayoutManager, adapter)
    }

    override fun load() {
        model.load()
        // Opening this screen clears the new-request badge count before the list arrives.
        newFriendRequestLiveData.setValue(0)
    }

    override fun observeData() {
        // On error an empty list is shown, so only cached records from the database are displayed.
        model.requestList.observe(this, WResultObserver(this, onError = { display(emptyList()) }, onSuccess = { display(it.data.list) }))
        // After accepting, the list is reloaded and the friend-state counter is bumped so
        // observers of friend changes refresh.
        model.agreeResult.observe(this, WResultObserver(this, onSuccess = {
            DebugLogger.toast("操作成功")
            GIOBuilder()
                .track("become_friends")
                .withAttributeToString("become_friends_type", "approve")
                .build()
            model.load()
            friendStateChangeLiveData.increase()
        }, showLoading = false))
        model.refuseResult.observe(this, WResultObserver(this, onSuccess = {
            DebugLogger.toast("操作成功")
            model.load()
        }))
    }


    private fun display(users: List<RequestUserBean>) {
        val models = ArrayList<RequestItemModel>()
        // Cached records are copied into a mutable list so fresh entries can replace matching ids
        // without changing model.recordsFromDB.
        val requestList = model.recordsFromDB.toMutableList()
        val sp = MMKVUser()
        // Marks the newest request time seen; with no stored value or no store it starts at 0, so
        // any positive time counts as new.
        var lastReadFriendRequest = sp?.decodeLong(LAST_READ_FRIEND_REQUEST, 0L) ?: 0L
        for (user in users) {
            // Only a strictly newer time moves the mark forward, so after the loop it holds the
            // latest time among stored and fetched entries.
            if (user.time > lastReadFriendRequest) {
                lastReadFriendRequest = user.time
                sp?.encode(LAST_READ_FRIEND_REQUEST, lastReadFriendRequest)
                WowoLog.d("newFriendRequestLiveData==lastReadFriendRequest==$lastReadFriendRequest")
                newFriendRequestLiveData.setValue(0)
            }
            // Fresh results replace cached records with the same id
            requestList.removeAll { it.id == user.id }

        }
        // Added after the loop, so each id appears once and the fetched entry wins over the cached
        // one.
        requestList.addAll(users)

        // Sorting by time descending puts the newest request first; fewer than two entries are
        // already in order, so the sort is skipped.
        if (requestList.size > 1) {
            requestList.sortByDescending { it.time }
        }

        for (user in requestList) {
            models.add(RequestItemModel(user))
        }
        adapter.updateDataList(models)
        // The list is handed to the adapter first; after a 200 ms delay the rows are laid out
        // before video autoplay looks for visible items.
        MainThreadPoster.postDelayed(Runnable {
            requestRecyclerViewHelper.autoPlayVideo()
        }, 200L)
    }

    override fun getKakaTitle(): String {
        return "好友申请"
    }

    companion object {
        private const val LAST_READ_FRIEND_REQUEST = "user.last.read.friend.request"
    }
}
