package com.zenmerex.vchat.like.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.like.ReadLikeEvent
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityLikeCardBinding
import com.zenmerex.vchat.feed.itemmodel.FeedEmptyNormalItemModel
import com.zenmerex.vchat.like.view.item.LikeUserItemModel
import com.zenmerex.vchat.like.viewmodel.LikeCardListViewModel
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.widget.LoadMoreItemModel
import org.greenrobot.eventbus.EventBus

class LikeCardListActivity : BaseImplActivity<ActivityLikeCardBinding>() {

    private val viewModel by viewModels<LikeCardListViewModel>()
    private var adapter = CementAdapter()
    /**
     * May be null; `initView` closes the screen in that case.
     */
    private val args by lazyX { parcelArgs as Args.LikeCardListArgs? }

    private fun initAdapter() {
        adapter.setLoadMoreModel(LoadMoreItemModel())
        // Stays off until a response reports more pages.
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(FeedEmptyNormalItemModel("什么都没有", R.drawable.ic_square_empty))
    }

    private fun loadMore() {
        viewModel.getLikeList(false)
    }

    private fun onClickUser(rawModel: LikeUserItemModel) {
        val args = Args.UserIdArgs(userId = rawModel.data.user.id)
        val intent = Intent(this, UserProfileActivity::class.java)
        // The extras key is the target activity's class string, so the profile screen must read it
        // with the same key.
        intent.putExtras(Bundle().apply {
            this.putParcelable(UserProfileActivity::class.java.toString(), args)
        })
        startActivity(intent)
    }

    private fun onLoadMoreItemClick(model: LoadMoreItemModel) {
        loadMore()
    }


    override fun inflateBinding(): (LayoutInflater) -> ActivityLikeCardBinding = ActivityLikeCardBinding::inflate

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener { finish() }
        binding.swipeRefresh.setOnRefreshListener {
            load()
        }
        binding.recyclerView.setOnLoadMoreListener {
            loadMore()
        }
        // A single hook binds the whole item view of every holder and dispatches by model type;
        // other models, such as the empty view, ignore clicks.
        adapter.addEventHook(object : ClickBinder<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(view: View, viewHolder: CementViewHolder, i: Int, rawModel: CementModel<*>) {
                if (rawModel is LoadMoreItemModel) {
                    onLoadMoreItemClick(rawModel)
                } else if (rawModel is LikeUserItemModel) {
                    onClickUser(rawModel)
                }
            }
        })
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        binding.titleContainer.setPadding(0, getStatusBarHeight(), 0, 0)
        // Both the view model's list type and the title come from `isMyLike`.
        when (args?.isMyLike) {
            null -> finish()
            true -> {
                viewModel.initLikeListType(true)
                binding.title.text = "我喜欢的人"
            }
            else -> {
                viewModel.initLikeListType(false)
                binding.title.text = "喜欢我的人"
            }
        }
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        // With no animator, the `notifyItemChanged` and list updates redraw without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setScrollingTouchSlop(0)
        initAdapter()
        binding.recyclerView.adapter = adapter
        adapter.notifyDataChanged()
    }

    override fun load() {
        // Set explicitly so a load not started by the pull gesture also shows the spinner.
        binding.swipeRefresh.setRefreshing(true)
        // Called with no argument, unlike `loadMore`; the observer reads `isRefresh` to tell the
        // two apart.
        viewModel.getLikeList()
    }

    override fun observeData() {
        viewModel.getLikeListLiveData.observe(this, WResultObserver(this, {
            binding.swipeRefresh.setRefreshing(false)
            // Only a page load has a load-more footer waiting to be completed.
            if (!viewModel.isRefresh) {
                binding.recyclerView.setLoadMoreComplete()
            }
            val list = mutableListOf<LikeUserItemModel>()
            for (bean in it.data.list) {
                list.add(LikeUserItemModel(bean))
            }
            // A refresh jumps to the top and replaces all rows; a page appends instead. For
            // example, a refresh returning 20 rows replaces the list, and the next page of 20
            // brings it to 40.
            if (viewModel.isRefresh) {
                binding.recyclerView.scrollToPosition(0)
                adapter.updateDataList(list)
            } else {
                adapter.addDataList(list)
            }
            // When `hasMore` is false, the footer is disabled, so scrolling to the end asks for no
            // further page.
            adapter.setLoadMoreEnabled(it.data.hasMore())
            // Only a refresh of the "likes me" list posts `ReadLikeEvent`, so opening or
            // refreshing that list marks likes as read.
            if (viewModel.isRefresh && ( args?.isMyLike == false)) {
               EventBus.getDefault().post(ReadLikeEvent())
            }
        }, onError = {
            binding.swipeRefresh.setRefreshing(false)
            adapter.notifyDataChanged()
            if (!viewModel.isRefresh) {
                // Marks the footer failed for a page error; a refresh error only stops the spinner
                // and redraws.
                binding.recyclerView.setLoadMoreFailed()
            }
        }))
    }

    @Instrumented
    override fun onNewIntent(intent: Intent?) {
        // Hands the new intent to the GrowingIO agent before the normal handling in `super`.
        VdsAgent.onNewIntent(this, intent)
        super.onNewIntent(intent)
    }
}
