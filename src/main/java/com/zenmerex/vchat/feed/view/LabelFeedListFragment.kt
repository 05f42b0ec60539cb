/*
 * Shows one user's feed posts for a single label, with a header that shows the post count and the
 * label's lighting progress. getNewInstance puts the user id and label into the arguments, and
 * initFeedView reads them back and sets up the list. load asks LabelFeedListViewModel for a feed
 * page and for the label detail, and observeData either replaces or appends the list, depending on
 * the view model's isRefresh flag. refreshLabel draws the header from the shared labelDetailBean
 * and feedCount. reportShow sends exposure for items that scroll into view, using the positions
 * saved by its previous call. Like, delete and status callbacks update the adapter in place and
 * ask for the label detail again.
 */
package com.zenmerex.vchat.feed.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.FragmentLabelFeedListBinding
import com.zenmerex.vchat.feed.base.BaseFeedFragment
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import com.zenmerex.vchat.feed.itemmodel.FeedEmptyNormalItemModel
import com.zenmerex.vchat.feed.itemmodel.NormalFeedItemModel
import com.zenmerex.vchat.feed.util.FeedItemClickHelper
import com.zenmerex.vchat.feed.viewmodel.LabelFeedListViewModel
import com.zenmerex.vchat.label.view.LabelLightExplainDialog
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * adapter and requestRecyclerViewHelper are not declared in this class; it reads and configures
 * them through the overrides below.
 */
class LabelFeedListFragment : BaseFeedFragment() {

    /**
     * Starts as the label from the arguments and is replaced by each label-detail response; every
     * request takes its id from here and sends "" while it is null.
     */
    private var labelDetailBean: LabelDetailBean? = null
    private var userId: String? = null

    internal val labelFeedViewModel by viewModels<LabelFeedListViewModel>()
    /**
     * Set to true by updateLike.
     */
    internal var likeChange = false

    /**
     * Post total from the last refreshed page, lowered by one for each delete; it is the number
     * after 动态 in the header.
     */
    internal var feedCount = 0

    /**
     * Visible range saved by the previous reportShow call; it is reset to 0 on each refresh so
     * exposure counting starts again from the top.
     */
    internal var lastPosition = 0
    internal var firstPosition = 0

    internal lateinit var binding: FragmentLabelFeedListBinding
    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root becomes the fragment's view, and the other methods
        // need binding to be set here first.
        binding = FragmentLabelFeedListBinding.inflate(inflater)
        return binding.root
    }

    override fun getFeedListView(): RecyclerView {
        return binding.recyclerView
    }

    override fun initFeedEvent() {
        binding.swipeRefresh.setOnRefreshListener {
            load()
        }
        binding.recyclerView.setOnLoadMoreListener(
            object : LoadMoreRecyclerView.OnLoadMoreListener {
                override fun loadMore() {
                    // Passes false as the third argument, while load leaves it out; the list
                    // observer tells the two cases apart by labelFeedViewModel.isRefresh.
                    labelFeedViewModel.getTopicFeedList(
                        userId ?: "",
                        labelDetailBean?.id ?: "",
                        false
                    )
                }
            }
        )
        binding.ivPublish.setSafeOnClickListener {
            // The label is passed under a key built from the activity class's toString, so
            // FeedShootActivity must read it with the same key.
            val intent = Intent(activity, FeedShootActivity::class.java)
            intent.putExtras(Bundle().apply {
                putParcelable(
                    FeedShootActivity::class.java.toString(),
                    Args.FeedShootArgs(getPage(), labelDetailBean)
                )
            })
            startActivity(intent)
        }
        //点亮说明点击监听
        binding.feedShootLabelLightArrow?.setSafeOnClickListener {
            labelDetailBean?.apply {
                LabelLightExplainDialog(this, true)
                    .show(childFragmentManager, null)
            }
        }
        binding.feedShootLabelLightInfo?.setSafeOnClickListener {
            labelDetailBean?.apply {
                LabelLightExplainDialog(this, true)
                    .show(childFragmentManager, null)
            }
        }
        binding.feedShootLabelLightTitle?.setSafeOnClickListener {
            labelDetailBean?.apply {
                LabelLightExplainDialog(this, true)
                    .show(childFragmentManager, null)
            }
        }
    }

    /**
     * True when the last scroll delta was zero or downward; it decides which side of the visible
     * range reportShow stretches.
     */
    private var scrollDown = true

    override fun initFeedView() {
        // Both values are null when the arguments are missing, so later requests send "".
        userId = arguments?.getString(KEY_USER_ID)
        labelDetailBean = arguments?.getParcelable(KEY_LABEL)
        binding.squareTitleContainer.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        binding.topicFeedImage.setRadius(18.dp)
        binding.ivPublish.setRadius(10.dp)
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        // With no item animator, notifyModelChanged from like updates redraws without a change
        // animation; a slop of 0 is RecyclerView.TOUCH_SLOP_DEFAULT.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setScrollingTouchSlop(0)
        initAdapter()
        binding.recyclerView.adapter = adapter
        adapter.notifyDataChanged()

        binding.topicFeedBack.setSafeOnClickListener {
            activity?.finish()
        }

        binding.recyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDown = dy >= 0
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Exposure is reported only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportShow()
                }
            }
        })
        // Draws the header from the label in the arguments before any response arrives, so the
        // count shows 0 until then.
        refreshLabel()
        binding.ivPublish.setVisibility(if (isMe()) View.VISIBLE else View.GONE)
    }

    fun isMe(): Boolean {
        // A null userId matches only when the login id is also null.
        return userId == AccountManager.getLoginUserId()
    }

    override fun load() {
        // Two independent requests whose replies can reach observeData in either order.
        labelFeedViewModel.getTopicFeedList(userId ?: "", labelDetailBean?.id ?: "")
        labelFeedViewModel.getLabelDetail(userId ?: "", labelDetailBean?.id ?: "")
    }

    private fun initAdapter() {
        // Load-more starts disabled and is turned on only after a page reports that more posts
        // exist.
        adapter.setLoadMoreModel(LoadMoreItemModel())
        adapter.setLoadMoreEnabled(false)
        adapter.setEmptyViewModel(FeedEmptyNormalItemModel("还没有发布时刻", R.drawable.ic_square_empty))
        if (context != null)
            FeedItemClickHelper.initFeedItemClick(adapter, this, getPage())
    }

    override fun observeData() {
        labelFeedViewModel.feedList.observe(this, WResultObserver(
            this,
            {
                binding.swipeRefresh.isRefreshing = false
                val list = arrayListOf<BaseFeedItemModel<*>>()
                it.data.list.forEach { bean ->
                    list += NormalFeedItemModel(bean)
                }
                // A refresh scrolls to the top, takes the server total and resets the saved
                // positions before replacing the list; a page load only appends.
                if (labelFeedViewModel.isRefresh) {
                    binding.recyclerView.scrollToPosition(0)
                    feedCount = it.data.total
                    refreshLabel()
                    firstPosition = 0
                    lastPosition = 0
                    adapter.updateDataList(list)
                } else {
                    adapter.addDataList(list)
                }

                // Posted so that it runs after layout, when the visible positions include the new
                // items.
                binding.recyclerView.post {
                    reportShow()
                    requestRecyclerViewHelper?.autoPlayVideo()
                }
                if (!labelFeedViewModel.isRefresh)
                    binding.recyclerView.setLoadMoreComplete()
                // A null hasMore() counts as no more pages.
                adapter.setLoadMoreEnabled(it.data.hasMore() == true)
            },
            null,
            {
                // On failure the spinner stops; only a page load is marked failed, so a refresh
                // failure leaves the list as it was.
                binding.swipeRefresh.isRefreshing = false
                adapter.notifyDataChanged()
                if (!labelFeedViewModel.isRefresh)
                    binding.recyclerView.setLoadMoreFailed()
            },
            false
        ))
        labelFeedViewModel.labelDetailLiveData.observe(this, WResultObserver(
            this, {
                // feedCount is not updated from the detail, so the header keeps the count from the
                // last refresh or delete.
                labelDetailBean = it.data
                refreshLabel()
            }
        ))
    }

    @SuppressLint("SetTextI18n")
    internal fun refreshLabel() {
        // The light views are hidden first and shown again only when the status is not FINISH, the
        // label has conditions and isMe() is true. For example, IN_PROGRESS with feedCount 12,
        // passCount 3 and targetCount 5 gives "动态12 · 点亮进度 3/5". Any other status shows 0 progress
        // whatever passCount is.
        var showLight = false
        showLightView(false)
        val labelName = labelDetailBean?.name ?: ""
        binding.labelFeedTile.setText(labelName)
        labelDetailBean?.apply {
            when (status) {
                "FINISH" -> {
                    if (lightenTime != 0L)
                        binding.labelInfo.setText("动态$feedCount · 已点亮")
                    else
                        binding.labelInfo.setText("动态$feedCount")
                }
                "IN_PROGRESS" -> {
                    showLight = (labelDetailBean?.lightenCondition?.isNotEmpty() == true && isMe())
                    showLightView(showLight)
                    binding.labelInfo.setText("动态$feedCount · 点亮进度 $passCount/$targetCount")
                }
                else -> {
                    showLight = (labelDetailBean?.lightenCondition?.isNotEmpty() == true && isMe())
                    showLightView(showLight)
                    binding.labelInfo.setText("动态$feedCount · 点亮进度 0/$targetCount")
                }
            }
            // Each condition is parsed as rich text in the given color and followed by a space;
            // the text is set even when its view is hidden.
            val messageContent = SpannableStringBuilder()

            labelDetailBean?.lightenCondition?.forEach {
                messageContent.append(
                    CustomMsgUtil.parseRichText(
                        it,
                        Color.parseColor("#93DD2C")
                    )
                )
                messageContent.append(" ")
            }
            binding.feedShootLabelLightInfo.setText(messageContent)
        }
    }

    internal fun reportShow() {
        // Calls made while the fragment is not resumed are dropped; onResume reports again.
        if (!isResumed) {
            return
        }
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.apply {
            val lastVisibleItemPosition = findLastVisibleItemPosition()
            val firstVisibleItemPosition = findFirstVisibleItemPosition()
            // A position is -1 when nothing is visible.
            if (firstVisibleItemPosition < 0) return
            if (lastVisibleItemPosition < 0) return
            // The layout can briefly show more rows than there are models; the call is skipped and
            // the saved positions stay unchanged.
            if (adapter.getModels().size <= lastVisibleItemPosition) {
                return
            }
            val start: Int
            val end: Int
            // Going down, the range stretches back to the previous last row. For example, with a
            // previous last of 4 and rows 6..9 now visible, rows 4..9 are reported. Going up with
            // a previous first of 6 and rows 2..5 visible, rows 2..6 are reported.
            if (scrollDown) {
                start = lastPosition.coerceAtMost(firstVisibleItemPosition)
                end = lastVisibleItemPosition
            } else {
                start = firstVisibleItemPosition
                end = firstPosition.coerceAtLeast(lastVisibleItemPosition)
            }
            for (i in start..end) {
                // Models that are not BaseFeedItemModel are skipped; the same feed can be reported
                // on several calls.
                val model = if (i < adapter.getModels().size)
                    adapter.getModels()[i] as? BaseFeedItemModel
                else null
                if (model != null) {
                    labelFeedViewModel.exposureFeed(model.feedDetailBean.feedId)
                }
            }
            lastPosition = lastVisibleItemPosition
            firstPosition = firstVisibleItemPosition
        }
    }

    private fun showLightView(show: Boolean) {
        binding.feedShootLabelLightTitle.visibility = if (show) View.VISIBLE else View.GONE
        binding.feedShootLabelLightInfo.visibility = if (show) View.VISIBLE else View.GONE
        binding.feedShootLabelLightArrow.visibility = if (show) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedPublishSuccess(event: SquareFeedPublishSuccess) {
        load()
    }

    override fun onResume() {
        super.onResume()
        // Catches up on the reports that were skipped while the fragment was not resumed.
        reportShow()
    }

    override fun updateFeedShowStatus(feedId: String, status: Int) {
        super.updateFeedShowStatus(feedId, status)
        // A post's show status can change the label's counts, so the detail is requested again.
        labelFeedViewModel.getLabelDetail(userId ?: "", labelDetailBean?.id ?: "")
    }

    override fun updateLike(feedId: String, like: Boolean) {
        likeChange = true
        // Only the first NormalFeedItemModel with this id is updated. For example, likeCount 4
        // with like=true becomes 5 and likeStatus becomes 1; with no match nothing changes.
        var model =
            adapter.getModels()
                .find {
                    (it as? NormalFeedItemModel)?.feedDetailBean?.feedId ?: "" == feedId
                } as? NormalFeedItemModel
        model?.apply {
            feedDetailBean.likeStatus = if (like) 1 else 0
            if (like) {
                feedDetailBean.likeCount++
            } else {
                feedDetailBean.likeCount--
            }
            adapter.notifyModelChanged(this)
        }
    }

    override fun deleteFeedSuccess(deleteId: String) {
        var model =
            adapter.getModels()
                .find { isFeedWithId(it, deleteId) } as? BaseFeedItemModel
        model?.apply {
            adapter.removeModel(this)
        }
        // At 0 the count is not lowered and no detail is requested; otherwise the header shows the
        // local count at once, for example 1 becomes 0, until the new detail arrives.
        if (feedCount > 0) {
            feedCount--
            refreshLabel()
            labelFeedViewModel.getLabelDetail(userId ?: "", labelDetailBean?.id ?: "")
        }

    }

    /**
     * This empty page name is what the click helper and the FeedShootActivity arguments receive.
     */
    override fun getPage(): String {
        return ""
    }

    private fun isFeedWithId(it: Any?, targetDeleteId: String): Boolean {
        return it is BaseFeedItemModel<*> && it.feedDetailBean.feedId == targetDeleteId
    }

    companion object {
        /**
         * getNewInstance writes these keys and initFeedView reads them, so both must match.
         */
        private const val KEY_USER_ID = "user_id"
        private const val KEY_LABEL = "label"
        /**
         * The user and label are kept in the arguments bundle and read back in initFeedView, so a
         * fragment the system recreates keeps them.
         */
        fun getNewInstance(
            userId: String?,
            labelDetailBean: LabelDetailBean?
        ): LabelFeedListFragment {
            val labelFeedListFragment = LabelFeedListFragment()
            labelFeedListFragment.arguments = Bundle().apply {
                putString(KEY_USER_ID, userId)
                putParcelable(KEY_LABEL, labelDetailBean)
            }
            return labelFeedListFragment
        }
    }
}
