/*
 * Shows a square feed as a six-span grid of feed and ad items that SquareViewModel loads: the
 * cached list first, then a network refresh, with further pages from a load-more footer.
 * observeData turns each result into item models through SquareItemHelper. It replaces or appends
 * them depending on the view model's refresh flag, and it drives the refresh spinner, the footer
 * and the empty view. After new data, an idle scroll or a resume, reportShow walks from the top to
 * the last item counted as shown and reports feed ids, ad beans and that position. EventBus
 * home-tab clicks scroll to the top or refresh, but only while the fragment is resumed.
 */
package com.zenmerex.vchat.square

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.talvetra.android.mm.cement2.replaceModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.feed.SquareAdBean
import com.zenmerex.vchat.base.bean.network.feed.SquareFeedListBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.main.HomeDoubleClickEvent
import com.zenmerex.vchat.base.event.main.HomeOneClickEvent
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.task.delayOnLifecycle
import com.zenmerex.vchat.databinding.FragmentHomeSquareBinding
import com.zenmerex.vchat.feed.base.BaseFeedFragment
import com.zenmerex.vchat.feed.itemmodel.NormalFeedItemModel
import com.zenmerex.vchat.feed.util.FeedItemClickHelper
import com.zenmerex.vchat.feed.util.SquareFeedRecyclerViewHelper
import com.zenmerex.vchat.feed.util.VideoRecyclerViewHelper
import com.zenmerex.vchat.feed.widget.SpanSize
import com.zenmerex.vchat.feed.widget.SpannedGridLayoutManager
import com.zenmerex.vchat.square.item.BaseSquareAdItemModel
import com.zenmerex.vchat.square.item.BaseSquareFeedItemModel
import com.zenmerex.vchat.square.item.BaseSquareItemModel
import com.zenmerex.vchat.square.item.IOneThirdItemModel
import com.zenmerex.vchat.square.item.IOneTwoItemModel
import com.zenmerex.vchat.square.item.ITwoThirdItemModel
import com.zenmerex.vchat.square.item.SquareItemHelper
import com.zenmerex.vchat.square.viewmodel.SquareViewModel
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.random.Random

class SquareFragment : BaseFeedFragment() {

    override fun getPage(): String = "ins_square"

    var index = 0

    private lateinit var binding: FragmentHomeSquareBinding

    private val squareViewModel by viewModels<SquareViewModel>()

    override fun updateLike(feedId: String, like: Boolean) {
        // Takes the first NormalFeedItemModel whose feed id matches. Other model types fall back
        // to an empty id. If nothing matches, the like state is left untouched.
        val item = adapter.models.find {
            (it as? NormalFeedItemModel)?.feedDetailBean?.feedId ?: "" == feedId
        } as? NormalFeedItemModel
        item?.let {
            // Status is stored as 1 or 0, and the count moves by one in step with it, so a
            // repeated call with the same flag shifts the count again.
            it.feedDetailBean.likeStatus = if (like) 1 else 0
            if (like) it.feedDetailBean.likeCount++
            else it.feedDetailBean.likeCount--
            adapter.notifyModelChanged(it)
        }
    }

    override fun deleteFeedSuccess(deleteId: String) {
        // Nothing to update on the square page.
    }

    /**
     * Stays null until initFeedView runs, so the scroll-to-top handler does nothing with it before
     * then.
     */
    private var spannedGridLayoutManager: SpannedGridLayoutManager? = null

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHomeSquareBinding.inflate(inflater)
        return binding.root
    }

    override fun getFeedListView(): RecyclerView = binding.recyclerView

    override fun getRecyclerViewHelper(): VideoRecyclerViewHelper? {
        // The grid manager is installed only in initFeedView, so before that call no video helper
        // is created and null is returned.
        return if (binding.recyclerView.layoutManager is SpannedGridLayoutManager) {
            val layoutManager = binding.recyclerView.layoutManager as SpannedGridLayoutManager
            SquareFeedRecyclerViewHelper(layoutManager, adapter)
        } else {
            null
        }
    }

    override fun initFeedEvent() {
        // The scroll-triggered load-more and the footer click below both request the next page
        // (refresh = false), while the swipe gesture requests page one.
        binding.recyclerView.setOnLoadMoreListener(object :
            LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                squareViewModel.getSquareFeedList(false)
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            squareViewModel.getSquareFeedList(true)
            logSlide("active_refresh")
        }

        adapter.addEventHook(object :
            ClickBinder<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: LoadMoreItemModel.ViewHolder): List<View> {
                return listOf(viewHolder.itemView)
            }

            override fun onClick(
                view: View,
                holder: LoadMoreItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                squareViewModel.getSquareFeedList(false)
            }
        })
    }

    override fun initFeedView() {
        // Six spans per row; the lookup below sizes each item against that count.
        spannedGridLayoutManager =
            SpannedGridLayoutManager(SpannedGridLayoutManager.Orientation.VERTICAL, 6)

        // Span values count against the six set above, so 2, 3 and 4 are a third, a half and two
        // thirds of it. Unmatched models get the same size as one-third items.
        spannedGridLayoutManager?.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { index: Int ->
            when (adapter.getModel(index)) {
                is IOneThirdItemModel -> SpanSize(2, 2)
                is ITwoThirdItemModel -> SpanSize(4, 4)
                is IOneTwoItemModel -> SpanSize(3, 3)
                else -> SpanSize(2, 2)
            }
        }

        binding.recyclerView.layoutManager = spannedGridLayoutManager
        // With no item animator, replaced or appended models are redrawn without change
        // animations.
        binding.recyclerView.itemAnimator = null
        // Zero is RecyclerView's default touch-slop setting.
        binding.recyclerView.setScrollingTouchSlop(0)
        // Must run before the adapter is attached so the load-more footer and item click handling
        // exist for the first bind.
        initAdapter()
        binding.recyclerView.adapter = adapter
        // The adapter has no models yet, so this shows the empty view until data arrives.
        checkEmptyView()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        logSlide("slide")
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Exposure is reported only once scrolling settles, not on every scroll
                        // frame.
                        reportShow()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        binding.feedEmptyView.initEmptyView("此刻没人拍摄", R.drawable.ic_square_empty)
    }

    override fun load() {
        // The spinner stays on through the cached result, because observeData clears it only for
        // non-local data.
        binding.swipeRefresh.isRefreshing = true
        squareViewModel.getSquareFeedListLocal()
        // Runs on the fragment's lifecycle after 500 ms, so the cached list can show before the
        // network refresh replaces it.
        delayOnLifecycle(500) {
            squareViewModel.getSquareFeedList(true)
            logSlide("passive_refresh")
        }
    }

    private fun initAdapter() {
        adapter.setLoadMoreModel(LoadMoreItemModel())
        // The footer stays off until a result reports hasMore().
        adapter.isLoadMoreEnabled = false
        // Click handling is registered only when the fragment has a context.
        context?.let {
            FeedItemClickHelper.initFeedItemClick(adapter, this@SquareFragment, getPage())
        }
    }

    override fun observeData() {
        squareViewModel.squareFeedList.observe(
            this,
            WResultObserver<SquareFeedListBean>(this, {
                // A cached (local) result leaves the spinner running and shows no tip, because the
                // network answer is still pending.
                if (!it.data.isLocal) {
                    binding.swipeRefresh.isRefreshing = false
                    if (squareViewModel.refresh) {
                        showRefreshTips()
                    }
                }

                binding.recyclerView.setLoadMoreComplete()
                adapter.isLoadMoreEnabled = it.data.hasMore()

                if (squareViewModel.refresh) {
                    // Resets the helper's shared counter before models are built, so a refresh
                    // starts it from zero instead of continuing from the previous list.
                    SquareItemHelper.index = 0
                }
                val data = SquareItemHelper.getSquareItemModelList(it)

                // An empty page clears the list only on refresh. An empty load-more page keeps
                // what is shown and just ends here.
                if (data.isEmpty()) {
                    if (squareViewModel.refresh) {
                        adapter.replaceModels(data)
                        checkEmptyView()
                    }
                    return@WResultObserver
                }

                if (squareViewModel.refresh) {
                    adapter.replaceModels(data)
                } else {
                    adapter.addDataList(data)
                }
                checkEmptyView()

                // Posted so exposure and autoplay read positions after the new models are laid
                // out.
                binding.recyclerView.post {
                    reportShow()
                    requestRecyclerViewHelper?.autoPlayVideo()
                }
            }, onError = {
                binding.swipeRefresh.isRefreshing = false
                if (!squareViewModel.refresh) {
                    // Only a failed next-page load marks the footer as failed. A failed refresh
                    // keeps the current list.
                    binding.recyclerView.setLoadMoreFailed()
                }
                checkEmptyView()
            })
        )
    }

    private fun checkEmptyView() {
        binding.feedEmptyView.visibility =
            if (adapter.models.isEmpty()) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClick(event: HomeOneClickEvent) {
        // Ignored unless resumed, so a tab click reaches only the visible page.
        if (!isResumed) return
        logSlide("slide")
        binding.recyclerView.scrollToPosition(0)
        // After the jump to position 0, the grid manager is also asked to scroll there with a
        // fresh State. A layout is then requested on the next frame.
        spannedGridLayoutManager?.smoothScrollToPosition(binding.recyclerView, RecyclerView.State(), 0)

        binding.recyclerView.post {
            spannedGridLayoutManager?.requestLayout()
        }
    }

    /**
     * Holds the tip animation so a new tip does not restart one that is running and so onDestroy
     * can cancel it.
     */
    private var showAnim: AnimatorSet? = null

    override fun onDestroy() {
        showAnim?.cancel()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleClick(event: HomeDoubleClickEvent) {
        if (!isResumed) return
        binding.swipeRefresh.isRefreshing = true
        squareViewModel.getSquareFeedList(true)
        logSlide("active_refresh")
    }

    fun showRefreshTips() {
        // Kotlin's nextInt excludes the upper bound, so the shown count is 50 to 120 inclusive and
        // does not come from the response.
        val num = Random.nextInt(50, 121)
        // While the tip is still animating, the call returns early, leaving both the animation and
        // the text as they are.
        if (showAnim != null && showAnim!!.isRunning) {
            return
        }
        binding.refreshTipContainer.visibility = View.VISIBLE
        showAnim?.cancel()
        showAnim = getRefreshShowAnim(binding.refreshTipContainer)
        showAnim?.start()
        binding.refreshText.setText("更新${num}条实拍")
    }


    private fun getLastCompletePosition(lastVisibleItem: Int, firstVisibleItem: Int): Int {
        // Checks the last visible position and then up to six before it (seven in all). It returns
        // the adapter index of the first one isItemVisible accepts. For example, with last 20 it
        // tries 20, 19 and so on down to 14, and -1 means none qualified or the position was out
        // of range.
        if (lastVisibleItem >= 0 && adapter.models.size > lastVisibleItem) {
            for (i in 0..6) {
                if (isItemVisible(lastVisibleItem - i, firstVisibleItem)) {
                    return adapter.models.indexOf(lasModel)
                }
            }
        }
        return -1
    }

    /**
     * Written by isItemVisible for every holder it measures, including rejected ones, and read
     * right after an accepted check to map that holder back to its adapter index.
     */
    var lasModel: CementModel<*>? = null

    private fun isItemVisible(i: Int, firstVisibleItem: Int): Boolean {
        if (i < 0) return false
        // Maps the adapter position to a child index by subtracting the first visible position; a
        // missing child counts as not visible.
        val viewByPosition = binding.recyclerView.getChildAt(i - firstVisibleItem) ?: return false
        val childViewHolder = binding.recyclerView.getChildViewHolder(viewByPosition)
        if (childViewHolder !is BaseSquareItemModel.ViewHolder) {
            return false
        }
        val view = childViewHolder.itemView
        val recycleViewLocation = UIUtils.getLocationOnScreen(binding.recyclerView)
        val childLocation = UIUtils.getLocationOnScreen(view)
        // The item counts as shown once half of its width fits above the list's bottom edge.
        val location =
            binding.recyclerView.height - (childLocation[1] - recycleViewLocation[1]) - (view.width / 2)
        lasModel = childViewHolder.model
        return location >= 0
    }


    fun reportShow() {
        if (!isResumed) return
        if (adapter.models.isEmpty()) {
            return
        }

        val feedIds = arrayListOf<String>()
        val adBeans = arrayListOf<Pair<SquareAdBean, Int>>()

        // Exposure is measured only with the grid manager; any other manager skips reporting.
        val manager = binding.recyclerView.layoutManager as? SpannedGridLayoutManager ?: return
        val lastVisiblePosition = manager.lastVisiblePosition
        val firstVisiblePosition = manager.firstVisiblePosition
        val lastCompletePosition = getLastCompletePosition(lastVisiblePosition, firstVisiblePosition)
        WowoLog.i("SquareFragment lastCompetePosition $lastCompletePosition")
        // Reports every model from position 0 through the last shown one, not just those on
        // screen. Each call therefore resends items already scrolled past.
        if (firstVisiblePosition >= 0 && lastCompletePosition >= 0 && adapter.models.size > lastCompletePosition) {
            (0..lastCompletePosition).forEach { position ->
                val model = adapter.models[position] as CementModel<*>
                if (model is BaseSquareFeedItemModel<*>) {
                    feedIds.add(model.getContentId())
                }
                if (model is BaseSquareAdItemModel<*>) {
                    // Ads are sent with their adapter position alongside the bean.
                    adBeans.add(Pair(model.adBean, position))
                }
            }
        }
        if (feedIds.isNotEmpty()) {
            squareViewModel.reportFeedShow(feedIds)
        }

        if (adBeans.isNotEmpty()) {
            squareViewModel.reportAdShow(adBeans)
        }

        if (lastCompletePosition > -1) {
            // Sent whenever a shown position was found, even if no feed or ad model was collected.
            squareViewModel.logExposure(lastCompletePosition)
        }
    }

    private fun logShow() {
        GIOBuilder().track("ins_square_page").build()
    }


    private fun logSlide(action: String) {
        // The manner is one of "slide", "active_refresh" (swipe or double click) or
        // "passive_refresh" (the delayed load).
        GIOBuilder().track("ins_square_refresh").withAttributeToString("refresh_manner", action)
            .build()
    }

    override fun onResume() {
        super.onResume()
        logShow()
        // Runs after super.onResume, so reportShow's isResumed check passes and a returning user's
        // screen is reported again.
        reportShow()
    }

}
