/*
 * Shows a paged list of the users who liked one feed. The first load, swipe-to-refresh and a tap
 * on the empty item all ask the view model for page one (refresh = true). Scrolling to the end and
 * tapping the footer ask for the next page. Each answer arrives as a ShowListBean on
 * feedLikeListLiveData. showLikeList then either replaces or appends rows, with hasMoreData passed
 * on to the adapter. Tapping a liker's row opens that user's profile.
 */
package com.zenmerex.vchat.feed.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementViewHolder
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.base.bean.network.feed.FeedLikeBean
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.databinding.ActivityFeedLikeListBinding
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedLikeItemModel
import com.zenmerex.vchat.feed.viewmodel.FeedLikeListViewModel
import com.zenmerex.vchat.profile.bean.ShowListBean
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView

/**
 * 描述：点赞列表界面
 */
class FeedLikeListActivity : BaseImplActivity<ActivityFeedLikeListBinding>() {
    private val args: Args.FeedLikeListArgs? by lazyX { this.parcelArgs as Args.FeedLikeListArgs? }
    /**
     * Missing args give an empty feed id, which is still sent on every request.
     */
    private val feedId by lazyX { args?.feedId ?: "" }
    /**
     * Missing args give 0, so the title reads "0人点赞".
     */
    private val likeCount by lazyX { args?.likeCount ?: 0 }
    private val model: FeedLikeListViewModel by viewModels()
    private val adapter = CementAdapter()
    private val layoutManager: RecyclerView.LayoutManager by lazyX { LinearLayoutManager(this) }

    private fun onEmptyNormalItemClick() {
        model.getFeedList(true, feedId)
    }

    private fun onFeedLikeItemClick(itemModel: FeedLikeItemModel) {
        // Navigation happens only when the user, its id and a non-empty id all exist. The
        // UserIdArgs is stored under UserProfileActivity's Class.toString() key, so the profile
        // screen must read that same key.
        itemModel.feedLikeBean.user?.id?.let {
            if (it.isNotEmpty()) {
                val userIdArgs = Args.UserIdArgs(userId = it)
                val intent = Intent(this, UserProfileActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putParcelable(UserProfileActivity::class.java.toString(), userIdArgs)
                })
                startActivity(intent)
            }
        }
    }

    private fun onLoadMoreItemClick(itemModel: LoadMoreItemModel) {
        // In footer state 0 the tap is ignored. Any other state requests the next page.
        if (itemModel.state != 0) {
            model.getFeedList(false, feedId)
        }
    }

    /**
     * Clears every row. Used for a failed refresh and for a successful refresh that returned no
     * items.
     */
    private fun showEmptyUI() {
        adapter.clearData()
    }

    /**
     * Turns a ShowListBean into rows. For example, refresh = false, not failed, 20 items and
     * hasMoreData = true appends 20 rows. refresh = true with a failure clears the list. refresh =
     * false with a failure keeps the existing rows and marks the footer failed.
     */
    private fun showLikeList(showListBean: ShowListBean<FeedLikeBean>) {
        val list = ArrayList<FeedLikeItemModel>()
        showListBean.loadMoreList.forEach {
            list.add(FeedLikeItemModel(it))
        }
        // The refresh spinner is stopped whatever the outcome.
        binding.swipeRefresh.isRefreshing = false
        if (showListBean.loadDataFail) {
            if (showListBean.refresh) {
                showEmptyUI()
            } else {
                binding.feedLikeList.setLoadMoreFailed()
            }
        } else {
            binding.feedLikeList.setLoadMoreComplete()
            if (showListBean.refresh) {
                if (list.isEmpty()) {
                    showEmptyUI()
                } else {
                    adapter.updateDataList(list, showListBean.hasMoreData)
                }
                // Every successful refresh, even an empty one, scrolls back to the top.
                binding.feedLikeList.scrollToPosition(0)
            } else {
                adapter.addDataList(list, showListBean.hasMoreData)
            }
        }
    }

    override fun initEvent() {
        // One click hook is bound to every holder's root view and dispatches by model type. Models
        // of any other type ignore the tap.
        adapter.addEventHook(object : ClickBinder<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindMany(viewHolder: CementViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                viewHolder: CementViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                when (rawModel) {
                    is FeedLikeItemModel -> {
                        onFeedLikeItemClick(rawModel)
                        return
                    }
                    is LoadMoreItemModel -> {
                        onLoadMoreItemClick(rawModel)
                        return
                    }
                    is EmptyNormalItemModel -> {
                        onEmptyNormalItemClick()
                    }
                }
            }
        })
    }

    override fun initView() {
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.title.text = "${likeCount}人点赞"
        // The footer and empty-view models are set up before the adapter is attached to the list.
        adapter.setLoadMoreModel(LoadMoreItemModel())
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(EmptyNormalItemModel("暂无点赞"))
        binding.feedLikeList.setAdapter(adapter)
        binding.feedLikeList.setLayoutManager(layoutManager)
        // Reaching the end of the list requests the following page, using the same call as a
        // footer retry.
        binding.feedLikeList.setOnLoadMoreListener(object :
            LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                model.getFeedList(false, feedId)
            }
        })
        binding.swipeRefresh.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                model.getFeedList(true, feedId)
            }
        })
    }

    /**
     * The first load is made as a refresh, so its result replaces the rows rather than appending.
     */
    override fun load() {
        model.getFeedList(true, feedId)
    }

    override fun observeData() {
        // A failed non-refresh result is handed to showLikeList, which marks the footer failed.
        model.feedLikeListLiveData.observe(this, { showListBean ->
            binding.swipeRefresh.isRefreshing = false
            // A failed refresh is handled here with showEmptyUI directly. This has the same effect
            // showLikeList would give it.
            if (showListBean.loadDataFail) {
                if (showListBean.refresh.not()) {
                    showLikeList(showListBean)
                    return@observe
                }
                showEmptyUI()
                return@observe
            }
            // Successful results, whether refresh or next page, go through showLikeList.
            showLikeList(showListBean)
        })
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityFeedLikeListBinding {
        return ActivityFeedLikeListBinding::inflate
    }

}
