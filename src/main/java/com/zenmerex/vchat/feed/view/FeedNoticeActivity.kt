/*
 * Shows a paged list of interaction notices and routes taps on each notice to a user profile or a
 * feed detail screen. The view model loads pages and publishes them through
 * feedNoticeListLiveData. The observer clears the adapter on a refresh and appends rows on later
 * pages, which the load-more listener requests with refresh false. Opening the screen resets two
 * shared unread-count live data values. Every time the screen resumes, it also fetches a
 * like-or-comment count for the header banner.
 */
package com.zenmerex.vchat.feed.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.DebugLogger
import com.talvetra.android.mm.cement2.CementAdapter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedStatusBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.feedNewCommentsOrLikeLiveData
import com.zenmerex.vchat.base.feedNewLikeLiveData
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.util.doubleclick.OnSafeClickEventHook
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityFeedNoticeBinding
import com.zenmerex.vchat.feed.itemmodel.EmptyNormalItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedNoticeItemModel
import com.zenmerex.vchat.feed.viewmodel.FeedNoticeViewModel
import com.zenmerex.vchat.profile.bean.ListShowBean
import com.zenmerex.vchat.profile.view.UserProfileActivity
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView

class FeedNoticeActivity : BaseImplActivity<ActivityFeedNoticeBinding>() {

    /**
     * The same adapter is configured in initView and then filled only by the
     * feedNoticeListLiveData observer, so initView must run before any page arrives.
     */
    private val feedListAdapter = CementAdapter()
    /**
     * The view model is tied to this activity's lifecycle through viewModels(), so a configuration
     * change keeps the same instance and its live data.
     */
    private val viewModel: FeedNoticeViewModel by viewModels()
    override fun inflateBinding(): (LayoutInflater) -> ActivityFeedNoticeBinding =
        ActivityFeedNoticeBinding::inflate


    override fun getKakaTitle(): String = "互动通知"

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener { finish() }
        // The loadMore callback asks for the next page with refresh false. The result comes back
        // through the same observer, which appends it instead of clearing the list.
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                viewModel.getFeedNoticeList(this@FeedNoticeActivity, refresh = false)
            }

        })
        // The rounded header banner, which shows the count from likeOrCommentFeedCountLiveData,
        // opens LikeOrCommentFeedListActivity.
        binding.feedOrCommentBackground.setSafeOnClickListener {
            val context: Context = this@FeedNoticeActivity
            val intent = Intent(this@FeedNoticeActivity, LikeOrCommentFeedListActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter gets a footer model for paging and an empty-state model with a message and
        // drawable. Paging starts disabled, and each later addDataList call receives the page's
        // hasMoreData flag.
        feedListAdapter.setLoadMoreModel(LoadMoreItemModel())
        feedListAdapter.setEmptyViewModel(EmptyNormalItemModel("暂无互动通知", R.drawable.bg_empty_message))
        feedListAdapter.setLoadMoreEnabled(false)
        // The hook binds clicks on the avatar, the row root and the comment text of every
        // FeedNoticeItemModel row. OnSafeClickEventHook is used for these clicks.
        feedListAdapter.addEventHook(object :
            OnSafeClickEventHook<FeedNoticeItemModel.ViewHolder>(FeedNoticeItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: FeedNoticeItemModel.ViewHolder): MutableList<View> {
                return mutableListOf(
                    viewHolder.binding.ivAvatar,
                    viewHolder.binding.rootView,
                    viewHolder.binding.tvComment
                )
            }

            override fun onClick(
                view: View,
                viewHolder: FeedNoticeItemModel.ViewHolder,
                position: Int,
                model: com.talvetra.android.mm.cement2.CementModel<*>
            ) {
                // Only notice rows are handled; clicks that reach here with any other model do
                // nothing.
                if (model is FeedNoticeItemModel) {
                    // The row body and the comment text act the same way, and the target depends
                    // on msgType. A msgType other than the three listed does nothing for these two
                    // views.
                    if (view.id == viewHolder.binding.rootView.id ||
                            view.id == viewHolder.binding.tvComment.id
                    ) {
                        when (model.noticeBean.msgType) {
                            "view_profile" -> {
                                val context: Context = this@FeedNoticeActivity
                                val intent = Intent(this@FeedNoticeActivity, UserProfileActivity::class.java)
                                if (context !is Activity) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                intent.putExtras(
                                    Bundle().apply {
                                        this.putParcelable(
                                            UserProfileActivity::class.java.toString(),
                                            Args.UserIdArgs(userId = model.noticeBean.user?.id
                                                ?: "")
                                        )
                                    }
                                )
                                context.startActivity(intent)
                            }
                            "comment" -> {
                                // A feedStatus of 4 shows a message through DebugLogger instead of
                                // opening FeedDetailActivity. For example, a "comment" notice with
                                // feedStatus 4 stays on this screen.
                                if (model.noticeBean.feedStatus == 4) {
                                    DebugLogger.show("该时刻已删除")
                                } else {
                                    val context: Context = this@FeedNoticeActivity
                                    val intent = Intent(this@FeedNoticeActivity, FeedDetailActivity::class.java)
                                    if (context !is Activity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    intent.putExtras(
                                        Bundle().apply {
                                            this.putParcelable(
                                                FeedDetailActivity::class.java.toString(),
                                                Args.FeedDetailArgs(feedId = model.noticeBean.feedId)
                                            )
                                        }
                                    )
                                    context.startActivity(intent)
                                }
                            }
                            "like" -> {
                                // The "like" branch has the same check and the same detail
                                // navigation as the "comment" branch.
                                if (model.noticeBean.feedStatus == 4) {
                                    DebugLogger.show("该时刻已删除")
                                } else {
                                    val context: Context = this@FeedNoticeActivity
                                    val intent = Intent(this@FeedNoticeActivity, FeedDetailActivity::class.java)
                                    if (context !is Activity) {
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    intent.putExtras(
                                        Bundle().apply {
                                            this.putParcelable(
                                                FeedDetailActivity::class.java.toString(),
                                                Args.FeedDetailArgs(feedId = model.noticeBean.feedId)
                                            )
                                        }
                                    )
                                    context.startActivity(intent)
                                }
                            }
                            else -> {

                            }
                        }
                    }
                    // A tap on the avatar opens the profile whatever the msgType is, so a "like"
                    // notice opens the detail screen from its body but the profile from its
                    // avatar.
                    if (view.id == viewHolder.binding.ivAvatar.id) {
                        val context: Context = this@FeedNoticeActivity
                        val intent = Intent(this@FeedNoticeActivity, UserProfileActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtras(
                            Bundle().apply {
                                this.putParcelable(
                                    UserProfileActivity::class.java.toString(),
                                    Args.UserIdArgs(userId = model.noticeBean.user?.id ?: "")
                                )
                            }
                        )
                        context.startActivity(intent)
                    }
                }


            }

        })
        // The adapter is attached only after its load-more model, empty model and click hook are
        // set.
        binding.recyclerView.adapter = feedListAdapter
        // The banner corner radius is 23 converted with getDp, not 23 raw pixels.
        binding.feedOrCommentBackground.setRadius(23.getDp())
    }

    override fun load() {
        // The first page is requested with refresh true, so the observer clears any earlier rows
        // before adding new ones.
        viewModel.getFeedNoticeList(this, refresh = true)
        // Opening this screen sets the shared comment-or-like counter to 0. It also keeps the
        // existing like status but copies it with false and 0, or uses a default FeedStatusBean
        // when it has no value yet.
        feedNewCommentsOrLikeLiveData.setValue(0)
        feedNewLikeLiveData.setValue(feedNewLikeLiveData.value?.copy(false, 0)
            ?: FeedStatusBean())
    }

    override fun observeData() {
        viewModel.feedNoticeListLiveData.observe(this, object : Observer<ListShowBean> {
            override fun onChanged(t: ListShowBean) {
                // On a failure, the footer is marked failed and the rows already shown stay. On
                // success, a refresh first clears the list, and then each page is appended with
                // its hasMoreData flag before the footer is reset.
                t.run {
                    if (loadDataFail) {
                        binding.recyclerView.setLoadMoreFailed()
                    } else {
                        if (refresh) {
                            // A feed state change is dispatched only on a successful refresh, not
                            // when a later page is appended.
                            CustomMsgUtil.dispatchFeedStateChange()
                            feedListAdapter.clearData()
                            // The scroll target is the header count, which is the first data row.
                            // With no headers it scrolls to position 0.
                            binding.recyclerView.scrollToPosition(feedListAdapter.getHeaders().size)
                        }
                        feedListAdapter.addDataList(list, hasMoreData)
                        binding.recyclerView.setLoadMoreComplete()
                    }
                }
            }
        })
        // The count is shown as plain text from it.data, and showLoading false keeps this
        // background request from showing a loading indicator.
        viewModel.likeOrCommentFeedCountLiveData.observe(
            this,
            WResultObserver(this, {
                binding.feedLikeCount.text = "${it.data}"
            }, showLoading = false)
        )
    }

    override fun onResume() {
        super.onResume()
        // The count is fetched again on every resume, so returning from a detail or list screen
        // updates the banner. This is separate from load, which does not fetch the count.
        viewModel.getLikeOrCommentFeedCount()
    }
}
