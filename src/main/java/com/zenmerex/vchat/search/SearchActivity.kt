/*
 * Lets the user type a keyword and shows the matching user in a list, with a follow action on each
 * row. Typing schedules a search 500 ms after the last change through a tagged main-thread post,
 * while pressing Enter searches at once and arms a one-shot "not found" toast. SearchViewModel
 * publishes results into searchResult, which observeData turns into one row or an empty list.
 * FollowViewModel's result redraws the row of the followed user after changing its status.
 */
package com.zenmerex.vchat.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.mmdns.NetUtil
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivitySearchBinding
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.search.item.SearchEmptyItemModel
import com.zenmerex.vchat.search.item.SearchFriendItemModel
import com.zenmerex.vchat.search.item.SearchFriendItemModel.ItemHolder
import com.zenmerex.vchat.ui.BaseImplActivity
import ui.mainthread.MainThreadPoster
import base.kit.common.ui.Toaster
import helper.android.view.input.InputViewHelper

/**
 * 搜索页面
 */
class SearchActivity : BaseImplActivity<ActivitySearchBinding>() {

    /**
     * Used as the MainThreadPoster tag, so a new keystroke can cancel the search runnable still
     * pending from the previous one.
     */
    val TAG: Class<out SearchActivity> = SearchActivity::class.java

    private val model by viewModels<SearchViewModel>()
    private val followViewModel by viewModels<FollowViewModel>()
    /**
     * Set only by Enter, so the "no user found" toast shows once for an explicit search and not
     * for the searches made while typing.
     */
    private var showToast = false

    override fun inflateBinding(): (LayoutInflater) -> ActivitySearchBinding = ActivitySearchBinding::inflate

    override fun initView() {
        adapter.setHasStableIds(false)
        // The adapter shows this item whenever its data list is empty, e.g. after the text is
        // cleared.
        adapter.setEmptyViewModel(SearchEmptyItemModel())
        binding.recyclerview.layoutManager = LinearLayoutManager(NetUtil.context)
        binding.recyclerview.adapter = adapter

    }

    internal val adapter = CementAdapter()

    /**
     * Wraps each user in a row model and replaces the whole list rather than appending to it.
     */
    private fun display(list: List<UserInfoBean>) {
        adapter.updateDataList(list.map {
            SearchFriendItemModel(it)
        })
    }

    override fun load() {

        InputViewHelper.focusInput(binding.searchEditText)
    }

    override fun initEvent() {
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        adapter.addEventHook(object : OnSafeClickEventHook<ItemHolder>(ItemHolder::class.java) {
            override fun onBindMany(viewHolder: ItemHolder): List<View> {
                // Both views get the click hook, and onClick tells them apart by view id.
                return listOf(viewHolder.binding.rootView, viewHolder.binding.followUserView)
            }

            override fun onClick(view: View, viewHolder: ItemHolder, position: Int, rawModel: CementModel<*>) {
                // Ignores clicks on any other model, such as the empty-state item.
                if (rawModel !is SearchFriendItemModel) return
                when (view.id) {
                    R.id.rootView -> {
                        val context: Context = this@SearchActivity
                        val args = Args.UserIdArgs(userId = rawModel.user.id)
                        val intent = Intent(this@SearchActivity, UserProfileActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        // The key is the class's toString(), e.g. "class
                        // com.zenmerex.vchat.profile.view.UserProfileActivity"; the receiving screen
                        // must read the args with the same key.
                        bundle.putParcelable(UserProfileActivity::class.java.toString(), args)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    // The outcome arrives through followLiveData, which observeData handles.
                    R.id.follow_user_view -> followViewModel.follow(rawModel.user.id, rawModel.user)
                }

            }
        })

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable gives a null length, not 0, so it takes the else branch.
                if (s?.length == 0) {
                    binding.icCancel.visibility = View.GONE
                    adapter.updateDataList(emptyList())
                } else {
                    binding.icCancel.visibility = View.VISIBLE
                    // Typing "abc" quickly cancels the runnables queued for "a" and "ab", so only
                    // one search for "abc" runs, 500 ms after the last keystroke.
                    MainThreadPoster.removeCallbacksWithTag(TAG)
                    MainThreadPoster.postDelayedWithTag(TAG, Runnable {
                        // Clearing the text does not remove the pending runnable, so the text is
                        // checked again when the runnable fires.
                        if (binding.searchEditText.text.isNotEmpty()) {
                            model.search(binding.searchEditText.text.toString())
                        }
                    }, 500)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        binding.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // The flag stays set until a result without a user arrives, even if the text is
                // empty and no search runs.
                showToast = true
                if (binding.searchEditText.text.isNotEmpty()) {
                    model.search(binding.searchEditText.text.toString())
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            false
        }

        binding.icCancel.setSafeOnClickListener {
            // Clearing goes through afterTextChanged's empty branch, which hides this icon and
            // empties the list.
            binding.searchEditText.setText("")
        }
    }

    /**
     * 观察数据变化
     */
    override fun observeData() {

        model.searchResult.observe(this, WResultObserver(this, onSuccess = {
            if (it.data.type != "USER") {
                return@WResultObserver
            }
            it.data.getUser()?.apply {
                display(listOf(this))
            }

            if (it.data.getUser() == null) {
                // Without a user the list is emptied, and the toast appears only if Enter armed
                // it. The flag is then reset.
                adapter.updateDataList(emptyList())
                if (showToast) {
                    showToast = false
                    Toaster.show("未找到匹配的用户")
                }
            }

        }, showLoading = false))

        // The toast text comes from followUserInfo and the matching row from followId, both read
        // from followViewModel when the result arrives.
        followViewModel.followLiveData.observe(this, WResultObserver(this, onSuccess = {
            Toaster.show(FollowHelper.getFollowToastString(followViewModel.followUserInfo))

            // mark every item of the followed user, then remove the last one of them
            adapter.getDataList().mapNotNull { model ->
                if (model is SearchFriendItemModel &&
                        model.user.id == followViewModel.followId) {
                    // This changes the user bean held by the row in place. Only the last matching
                    // model is then passed to notifyModelChanged.
                    model.user.friendStatus = 8
                    model
                } else null
            }.lastOrNull()?.let { model ->
                adapter.notifyModelChanged(model)
            }
        }))
    }
}
