/*
 * Shows a location-based feed in a RecyclerView, loading pages from NearbyFeedViewModel for the
 * device's current coordinates. Refreshes start from load, onResume, a swipe, a home double-tap or
 * a publish event, and all of them pass through a permission check and then
 * LocationHelper.startLocation. The result comes back in locationListener, which stores
 * userLocation and calls refreshData; refreshData records lastLat/lastLng and requests the first
 * page, and every later page reuses those coordinates. observeData turns each result into item
 * models, carrying the last item's distance forward and adding a publish prompt once no pages
 * remain. When permission is missing, a dialog leads to a Dexter request or to the app settings
 * page, and the next onResume picks up the outcome.
 */
package com.zenmerex.vchat.nearby

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.event.main.HomeDoubleClickEvent
import com.zenmerex.vchat.base.event.main.HomeOneClickEvent
import com.zenmerex.vchat.base.event.main.NearbyHasPermissionEvent
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.permission.CommonErrorListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionListener
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.databinding.FragmentNearbyFeedBinding
import com.zenmerex.vchat.feed.base.BaseFeedFragment
import com.zenmerex.vchat.feed.itemmodel.BaseFeedItemModel
import com.zenmerex.vchat.feed.util.FeedItemClickHelper
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.home.viewmodel.NearbyFeedViewModel
import com.zenmerex.vchat.nearby.item.BaseNearbyFeedItemModel
import com.zenmerex.vchat.nearby.item.NearbyPublishFeedItemModel
import com.zenmerex.vchat.nearby.view.NearbyFeedEmptyView
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.LocationHelper
import com.zenmerex.vchat.utils.SettingHelper
import com.zenmerex.vchat.widget.LoadMoreItemModel
import com.zenmerex.vchat.widget.LoadMoreRecyclerView
import app.util.DebugLogger
import app.util.AppContextHolder
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class NearbyFeedFragment : BaseFeedFragment() {

    /**
     * Assigned in getBindRoot; every other method reads it, so they only work once the view has
     * been created.
     */
    private lateinit var binding: FragmentNearbyFeedBinding

    override fun getPage() = "near"

    val nearbyFeedViewModel by viewModels<NearbyFeedViewModel>()

    /**
     * Tells the first onResume, which asks for permission if it is missing, apart from later ones,
     * which retry locating when permission exists but there is no fix yet.
     */
    private var isFirst = true

    /**
     * Coordinates of the last refresh, written only in refreshData; the load-more paths do nothing
     * while either is null, so each later page uses the same point as the first.
     */
    var lastLat: String? = null
    var lastLng: String? = null

    /**
     * Set when a quick denial sends the user to app settings; tryRefreshAfterSetting reads it on
     * the next onResume and then clears it.
     */
    private var requestPermission = false

    /**
     * Distance of the last loaded nearby item, handed to NearbyFeedItemHelper when the next page
     * is built; reset to "" on every refresh.
     */
    var distance: String = ""

    var index: Int = 0

    /**
     * Last fix whose errorCode was 0; it survives later failures, so a failed fix still refreshes
     * with the older point.
     */
    var userLocation: AMapLocation? = null

    /**
     * The location callbacks refresh the list only while this is true; both refresh entry points
     * set it before locating.
     */
    private var needRefresh: Boolean = false

    /**
     * Both callbacks share the same fallback. If an earlier fix exists, they refresh with it. If
     * not, they stop the spinner and switch the empty view to its Location mode.
     */
    private val locationListener = object : LocationHelper.LocationListener {
        override fun locationFail() {
            if (userLocation != null) {
                if (needRefresh)
                    refreshData(true)
            } else {
                binding.swipeRefresh.isRefreshing = false
                binding.feedEmptyView.setMode(NearbyFeedEmptyView.Type.Location())
                if (isResume) {
                    DebugLogger.log("获取地理位置失败")
                }
            }
        }

        override fun locationSuccess(location: AMapLocation) {
            WowoLog.i("NearbyFeedFragment locationListener:$location")
            // Only errorCode 0 counts as a fix; any other code takes the same path as
            // locationFail.
            if (location.errorCode == 0) {
                userLocation = location
                if (needRefresh)
                    refreshData(true)
            } else {
                if (userLocation != null) {
                    if (needRefresh)
                        refreshData(true)
                } else {
                    binding.swipeRefresh.isRefreshing = false
                    binding.feedEmptyView.setMode(NearbyFeedEmptyView.Type.Location())
                    if (isResume) {
                        DebugLogger.log("获取地理位置失败")
                    }
                }
            }
        }
    }

    /**
     * Without permission this announces NearbyHasPermissionEvent(false), asks the view model for
     * its local list and shows the Location empty mode instead of locating.
     */
    override fun load() {
        if (this.hasLocationPermission()) {
            this.refreshWithLocation()
        } else {
            EventBus.getDefault().post(NearbyHasPermissionEvent(false))
            this.nearbyFeedViewModel.getNearbyFeedListLocal()
            this.binding.feedEmptyView.setMode(NearbyFeedEmptyView.Type.Location())
        }
    }

    override fun initFeedView() {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // With no item animator, model changes such as those from updateLike redraw without
        // animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_DEFAULT)
        initAdapter()
        binding.recyclerView.adapter = adapter
        // Runs before any data arrives, so the empty view is visible until the first page fills
        // the adapter.
        checkEmptyView()

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Impressions are reported only once scrolling settles, not on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportShow()
                }
            }
        })
        // The empty view's current mode picks the action: Location opens the permission dialog,
        // Publish opens the shooting screen tagged with this page.
        binding.feedEmptyView.setClickListener {
            when (it) {
                is NearbyFeedEmptyView.Type.Location -> {
                    requestLocation()
                }
                is NearbyFeedEmptyView.Type.Publish -> {
                    val intent = Intent(activity, FeedShootActivity::class.java)
                    intent.putExtras(Bundle().apply {
                        putParcelable(FeedShootActivity::class.java.toString(), Args.FeedShootArgs(getPage()))
                    })
                    startActivity(intent)
                }
                else -> Unit
            }
        }
        binding.feedEmptyView.setMode(NearbyFeedEmptyView.Type.Publish())
    }

    private fun initAdapter() {
        // The load-more footer starts disabled; each successful result enables it only when
        // hasMore is true.
        adapter.setLoadMoreModel(LoadMoreItemModel())
        adapter.setLoadMoreEnabled(false)
        context?.let {
            FeedItemClickHelper.initNearbyFeedItemClick(adapter, this, getPage())
        }
    }

    override fun initFeedEvent() {
        // Requests a non-refresh page with the stored coordinates; before the first refresh has
        // set them, nothing is requested.
        binding.recyclerView.setOnLoadMoreListener(object : LoadMoreRecyclerView.OnLoadMoreListener {
            override fun loadMore() {
                if (lastLat != null && lastLng != null) {
                    nearbyFeedViewModel.getNearbyFeedList(false, lastLat!!, lastLng!!)
                }
            }
        })

        binding.swipeRefresh.setOnRefreshListener {
            this.refreshWithLocationPermission()
        }

        // Tapping the footer, for example after setLoadMoreFailed, retries the same next-page
        // request.
        adapter.addEventHook(object : ClickBinder<LoadMoreItemModel.ViewHolder>(LoadMoreItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: LoadMoreItemModel.ViewHolder): List<View?> {
                return listOf(viewHolder.itemView)
            }
            override fun onClick(view : View, viewHolder: LoadMoreItemModel.ViewHolder, position : Int, rawModel : CementModel<*>) {
                if (lastLat != null && lastLng != null) {
                    nearbyFeedViewModel.getNearbyFeedList(false, lastLat!!, lastLng!!)
                }
            }
        })

        // The publish prompt at the end of the list opens the same screen as the Publish empty
        // mode; onFeedPublishSuccess matches on this page's source.
        adapter.addEventHook(object : ClickBinder<NearbyPublishFeedItemModel.ViewHolder>(NearbyPublishFeedItemModel.ViewHolder::class.java) {
            override fun onBindMany(viewHolder: NearbyPublishFeedItemModel.ViewHolder): List<View?> {
                return listOf(viewHolder.binding.publishItemBtnBackground)
            }

            override fun onClick(view: View, viewHolder: NearbyPublishFeedItemModel.ViewHolder, position: Int, rawModel: CementModel<*>) {
                val intent = Intent(activity, FeedShootActivity::class.java)
                intent.putExtras(Bundle().apply {
                    putParcelable(FeedShootActivity::class.java.toString(), Args.FeedShootArgs(getPage()))
                })
                startActivity(intent)
            }
        })
    }

    /**
     * The view model's refresh flag decides everything here: a refresh replaces the list and
     * resets the distance, while a next page is appended.
     */
    override fun observeData() {
        nearbyFeedViewModel.feedList.observe(this, WResultObserver(
                this,
                onError = {
                    binding.swipeRefresh.isRefreshing = false
                    if (!nearbyFeedViewModel.refresh) {
                        // Only a failed next page marks the footer as failed; a failed refresh
                        // just stops the spinner and rechecks the empty view.
                        binding.recyclerView.setLoadMoreFailed()
                    }
                    checkEmptyView()
                },
                onSuccess = {
                    binding.swipeRefresh.isRefreshing = false
                    binding.recyclerView.setLoadMoreComplete()
                    adapter.setLoadMoreEnabled(it.data.hasMore())
                    if (nearbyFeedViewModel.refresh) {
                        // A refresh scrolls to the top and clears distance, so the helper builds
                        // the new first page without a carried-over value.
                        binding.recyclerView.scrollToPosition(0)
                        distance = ""
                    }
                    val list = NearbyFeedItemHelper.getSquareItemModelList(it, nearbyFeedViewModel.uniqueIds, distance)
                    if (!list.isNullOrEmpty()) {
                        // The last model's distance becomes the value passed in for the next
                        // page's models.
                        list.last().apply {
                            if (this is BaseNearbyFeedItemModel) {
                                distance = nearbyData.distance
                            }
                        }
                        // The publish prompt closes the list when no pages remain. An empty final
                        // page that is appended also gets one. An empty refresh gets none, so the
                        // adapter stays empty and checkEmptyView shows the empty view.
                        if (!it.data.hasMore()) {
                            list.add(NearbyPublishFeedItemModel())
                        }
                    } else if (!nearbyFeedViewModel.refresh && !it.data.hasMore()) {
                        list.add(NearbyPublishFeedItemModel())
                    }
                    if (nearbyFeedViewModel.refresh) {
                        // Only a refresh calls checkEmptyView, because appending cannot empty the
                        // list.
                        adapter.updateDataList(list)
                        checkEmptyView()
                    } else {
                        adapter.addDataList(list)
                    }
                    binding.recyclerView.post {
                        reportShow()
                        if (isResumed) {
                            requestRecyclerViewHelper?.autoPlayVideo()
                        }
                    }
                },
                showErrorToast = false
        ))
    }

    /**
     * Only the optional spinner is shown here; the request itself depends on userLocation, so
     * nothing is fetched without a fix.
     */
    private fun refreshData(refreshAnim: Boolean = false) {
        if (refreshAnim) {
            binding.swipeRefresh.isRefreshing = true
        }
        userLocation?.let {
            lastLat = it.latitude.toString()
            lastLng = it.longitude.toString()
            nearbyFeedViewModel.getNearbyFeedList(true, lastLat!!, lastLng!!)
        }
    }

    /**
     * Used by swipe and double-tap. Unlike refreshWithLocation, it posts no
     * NearbyHasPermissionEvent, and without permission it opens the dialog instead.
     */
    private fun refreshWithLocationPermission() {
        if (this.hasLocationPermission()) {
            needRefresh = true
            LocationHelper.startLocation(locationListener)
        } else {
            this.requestLocation()
        }
    }

    /**
     * Removes the first feed model whose feedId matches; if nothing matches, the list is left
     * unchanged.
     */
    override fun deleteFeedSuccess(deleteId: String) {
        adapter.getModels().find {
            if (it is BaseFeedItemModel)
                it.feedDetailBean.feedId == deleteId
            else
                false
        }?.let {
            adapter.removeModel(it)
        }
    }

    /**
     * Reports the ids of every feed item from position 0 through the last visible one, not just
     * those on screen, and logs read depth as last visible position plus one. For example, with
     * position 4 as the last visible item, ids from positions 0–4 are reported and depth 5 is
     * logged.
     */
    internal fun reportShow() {
        if (!isResumed) {
            return
        }

        if (adapter.getDataList().isEmpty()) {
            return
        }
        val ids = arrayListOf<String>()
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager
        layoutManager?.let { manager ->
            val lastCompetePosition = manager.findLastVisibleItemPosition()
            val firstCompetePosition = manager.findFirstVisibleItemPosition()
            WowoLog.i("NearbyFeedFragment lastCompetePosition $lastCompetePosition")
            // Both positions are -1 when nothing is laid out, which skips the id report.
            if (firstCompetePosition >= 0 && lastCompetePosition >= 0) {
                // Guards against the layout reporting a position beyond the adapter's model list.
                if (adapter.getModels().size > lastCompetePosition && lastCompetePosition >= 0) {
                    for (position in 0..lastCompetePosition) {
                        val item = adapter.getModels()[position]
                        if (item is BaseFeedItemModel) {
                            ids.add(item.feedDetailBean.feedId)
                        }
                    }
                }
                if (ids.isNotEmpty())
                    nearbyFeedViewModel.reportFeedId(ids)
            }
            if (lastCompetePosition > -1)
                nearbyFeedViewModel.logReadDepth(lastCompetePosition + 1)
        }

    }

    /**
     * Order matters: impressions first, then the settings round-trip check, then the first-resume
     * or retry logic.
     */
    override fun onResume() {
        super.onResume()
        reportShow()
        tryRefreshAfterSetting()
        if (isFirst) {
            isFirst = false
            if (!this.hasLocationPermission()) {
                this.requestLocation()
            }
        } else if (this.hasLocationPermission() && userLocation == null) {
            this.refreshWithLocation()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClick(event: HomeOneClickEvent) {
        if (!isResumed)
            return

        binding.recyclerView.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleClick(event: HomeDoubleClickEvent) {
        if (!isResumed)
            return

        binding.swipeRefresh.isRefreshing = true
        this.refreshWithLocationPermission()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedPublishSuccess(event: SquareFeedPublishSuccess) {
        // Ignores publishes whose source is not this page's "near".
        if (event.source != getPage()) {
            return
        }
        // A stored fix is enough even without permission: locating may then fail, and the listener
        // falls back to userLocation.
        if (this.hasLocationPermission() || userLocation != null) {
            this.refreshWithLocation()
        }
    }

    override fun onDestroy() {
        // Unregistered before super so that no location callback reaches binding after
        // destruction.
        LocationHelper.pageOnDestroy(locationListener)
        super.onDestroy()
    }

    /**
     * Finds the nearby item with this feedId; other model types map to "" and so never match a
     * non-empty id. It sets likeStatus to 1 or 0 and moves likeCount by one, so a count of 3 with
     * like true becomes 4, then redraws that model.
     */
    override fun updateLike(feedId: String, like: Boolean) {
        (adapter.getModels().find {
            (it as? BaseNearbyFeedItemModel)?.feedDetailBean?.feedId ?: "" == feedId
        } as? BaseNearbyFeedItemModel)?.apply {
            feedDetailBean.likeStatus = if (like) 1 else 0
            if (like) {
                feedDetailBean.likeCount++
            } else {
                feedDetailBean.likeCount--
            }
            adapter.notifyModelChanged(this)
        }
    }

    /**
     * Runs on every resume but acts only after a trip to settings. If permission is still missing,
     * it asks once more and ignores a denial. The flag is cleared in both cases.
     */
    private fun tryRefreshAfterSetting() {
        if (requestPermission) {
            if (this.hasLocationPermission()) {
                this.refreshWithLocation()
            } else {
                this.askLocationPermission({
                    this.refreshWithLocation()
                }, {})
            }
        }
        requestPermission = false
    }

    /**
     * The local flag separates a dismissal that follows the enable button, left to the permission
     * callbacks, from a plain dismissal, which stops the spinner and shows the Location empty
     * mode.
     */
    private fun requestLocation() {
        var request = false
        KaDialog.showNormalDialog(
            requireActivity(),
            title = "定位服务未开启",
            content = "请在设置 - 咔咔 - 位置 中开启定位服务以看到附近的实拍",
            leftText = "确定",
            onDismiss = {
                if (!request) {
                    binding.swipeRefresh.isRefreshing = false
                    binding.feedEmptyView.setMode(NearbyFeedEmptyView.Type.Location())
                }
            },
            onRightClick = {
                request = true
                val clickTime = System.currentTimeMillis()
                askLocationPermission({
                    this.refreshWithLocation()
                }, {
                    binding.swipeRefresh.isRefreshing = false
                    binding.feedEmptyView.setMode(NearbyFeedEmptyView.Type.Location())
                    // A denial that arrives almost at once means no system prompt was shown, so open the app settings
                    if (System.currentTimeMillis() - clickTime < 800) {
                        requestPermission = true
                        SettingHelper.gotoApplicationDetailsSettings()
                    }
                })
            },
            rightText = "开启定位",
            cancelable = true,
            cancelOutside = true
        )
    }

    /**
     * Posts NearbyHasPermissionEvent(true), arms needRefresh and starts locating; the list reloads
     * from locationListener once a result arrives.
     */
    internal fun refreshWithLocation() {
        EventBus.getDefault().post(NearbyHasPermissionEvent(true))
        needRefresh = true
        LocationHelper.startLocation(locationListener)
    }

    private fun hasLocationPermission(): Boolean {
        // Permission counts as granted only when checkLocationP returns exactly 1.
        return PermissionUtil.getInstance().checkLocationP() == 1
    }

    /**
     * Asks through Dexter with the application context; onSuccess runs on the listener's success
     * path, and onError may be null, in which case a denial does nothing here.
     */
    internal fun askLocationPermission(onSuccess: () -> Unit, onError: (() -> Unit)?) {
        Dexter.withContext(AppContextHolder.context)
            .withPermissions(PERMISSION_LOCATION)
            .withListener(KaAllPermissionListener({ onSuccess() }, { onError?.invoke() })).withErrorListener(CommonErrorListener)
            .check()
    }

    /**
     * Always resets the mode to Publish, so a Location mode set earlier is replaced whenever this
     * runs. The view is shown only while the adapter has no data.
     */
    internal fun checkEmptyView() {
        binding.feedEmptyView.setMode(NearbyFeedEmptyView.Type.Publish())
        binding.feedEmptyView.visibility = if (adapter.getDataList().isEmpty()) View.VISIBLE else View.GONE

    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the stored binding is what every other method uses.
        binding = FragmentNearbyFeedBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Gives the base fragment this page's list view.
     */
    override fun getFeedListView(): RecyclerView = binding.recyclerView
}
