/*
 * Shows a swipeable stack of cards (user profiles, ads and a publish guide) loaded through
 * HomeCardViewModel, and lets the user like or dislike the top card by swiping or by pressing
 * buttons. A refresh first checks location permission. When it is granted, LocationHelper is
 * started, and locationListener stores the coordinates and calls refreshData. The observer in
 * observeData turns the returned items into card models and either replaces or extends the adapter
 * list. Position 0 of the adapter is always treated as the visible card: swipe callbacks report
 * the slide, start playback on the new top card, track ad exposure and top up the list. EventBus
 * registration in initEvent is paired with unregistering in onDestroy.
 */
package com.zenmerex.vchat.like.view

import android.accounts.NetworkErrorException
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.util.AppContextHolder
import com.amap.api.location.AMapLocation
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.bean.network.like.CardFeed
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.event.like.FilterEvent
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.permission.CommonErrorListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionListener
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.databinding.FragmentHomeCardBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.feed.view.FeedShootActivity
import com.zenmerex.vchat.like.CardUtil
import com.zenmerex.vchat.like.view.item.CardAdItemModel
import com.zenmerex.vchat.like.view.item.CardPublishGuideItemModel
import com.zenmerex.vchat.like.view.item.HomeCardItemModel
import com.zenmerex.vchat.like.view.widget.cardlib.CardLayoutManager
import com.zenmerex.vchat.like.view.widget.cardlib.CardSetting
import com.zenmerex.vchat.like.view.widget.cardlib.CardTouchHelperCallback
import com.zenmerex.vchat.like.view.widget.cardlib.OnSwipeCardListener
import com.zenmerex.vchat.like.view.widget.cardlib.utils.ReItemTouchHelper
import com.zenmerex.vchat.like.viewmodel.HomeCardViewModel
import com.zenmerex.vchat.match.view.MatchFilterDialog
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.LocationHelper
import com.zenmerex.vchat.utils.SettingHelper
import com.zenmerex.vchat.utils.getDp
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeCardFragment : BaseFragment() {

    /**
     * Holds the hasRequest, hasMore and isRefresh flags that loadMore and the card list observer
     * read to decide between fetching, replacing and appending.
     */
    private val viewModel : HomeCardViewModel by viewModels()

    /**
     * Stored so the like and dislike buttons can call swipeManually. It stays null until initView
     * runs, so button presses before that do nothing.
     */
    private var mReItemTouchHelper: ReItemTouchHelper? = null

    lateinit var binding: FragmentHomeCardBinding

    /**
     * Set to true by refreshWithLocationPermission before locating. Both locationListener
     * callbacks only request data while it is true.
     */
    var needRefresh = false
    /**
     * Updated only when a location result has errorCode 0. A failed lookup keeps the previous
     * values.
     */
    var userLocation: AMapLocation?= null
    /**
     * Coordinates are kept as strings because they are passed as-is to getMyCard, and they stay
     * null until the first successful fix.
     */
    var lastLat : String? = null
    var lastLng: String? = null

    /**
     * Makes the first onResume ask for permission or locate, while later resumes only retry.
     */
    private var isFirst = true

    /**
     * Id of the last ad whose exposure was tracked, so the same ad sitting on top is not reported
     * again on every reportShow call.
     */
    private var reportAdId = ""

    /**
     * Item 0 of this adapter is the card on top of the stack, and most methods here read
     * getDataList()[0] or first().
     */
    val adapter = CementAdapter()

    /**
     * True only when the last load failed with NetworkErrorException. It selects the empty view's
     * state and triggers a retry in onResume.
     */
    private var netError = false

    /**
     * Set when the user is sent to the app settings screen, and consumed by tryRefreshAfterSetting
     * on the next resume.
     */
    private var requestPermission = false


    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        // Registers onFilterSelect and onFeedPublishSuccess. It must be balanced by the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this)
        binding.homeMyCard.setSafeOnClickListener {
            startActivity(Intent(activity, MyCardActivity::class.java))
            GIOBuilder().track("slip_card_my_card").build()
        }

        binding.homeCardFilter.setSafeOnClickListener {
            MatchFilterDialog().show(parentFragmentManager, null)
        }

        // A raw touch listener shows ivLikingBtn while the finger is down or moving. The right
        // swipe fires only on ACTION_UP inside the button, so dragging off the button cancels it.
        // Returning true consumes every event so that ACTION_UP is delivered here.
        binding.ivLikeBtn.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                    binding.ivLikingBtn.isVisible = true
                }
                MotionEvent.ACTION_UP -> {
                    // rawX and rawY are screen coordinates, which matches the getLocationOnScreen
                    // bounds used by isContain.
                    if(isContain(binding.ivLikeBtn,event.rawX,event.rawY)){
                        mReItemTouchHelper?.swipeManually(ItemTouchHelper.RIGHT)
                    }
                    binding.ivLikingBtn.isVisible = false
                }
                else -> {
                    binding.ivLikingBtn.isVisible = false
                }
            }
            true
        }

        // Mirrors the like button, using ivDislikingBtn as the pressed state and a LEFT swipe.
        binding.ivDislikeBtn.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                    binding.ivDislikingBtn.isVisible = true
                }
                MotionEvent.ACTION_UP -> {
                    if(isContain(binding.ivDislikeBtn,event.rawX,event.rawY)){
                        mReItemTouchHelper?.swipeManually(ItemTouchHelper.LEFT)
                    }
                    binding.ivDislikingBtn.isVisible = false
                }
                else -> {
                    binding.ivDislikingBtn.isVisible = false
                }
            }
            true
        }

        binding.tvSayHiBtn.setSafeOnClickListener {
            GIOBuilder().track("hey_hello_btn").withAttributeToString("source", "slip_card").build()
            // Only users for whom FeedUtil.myHasFeed is true can say hi. Everyone else gets a
            // dialog whose confirm action opens FeedShootActivity.
            if(FeedUtil.myHasFeed){
                val item = adapter.getModel(0)
                if(item is HomeCardItemModel){
                    // Index of the feed currently shown inside the top card. It falls back to -1
                    // when the view holder or a nested binding is null.
                    val index = item.viewHolder?.binding?.itemHomeCardView?.binding?.homeCardFeed?.position?: -1
                    var feed : CardFeed? = null
                    // The bounds check leaves feed null for out-of-range indexes. For example,
                    // index 2 with two feeds gives no feed, and the dialog is still shown.
                    if(index >= 0 && index < item.data.feeds.size)  feed = item.data.feeds[index]
                    val userBean = item.data.user
                    if(userBean != null){
                        // A null user id is passed as an empty string.
                        SayHiDialog.showDialog(userBean.id ?: "", userBean, feed, childFragmentManager)
                    }
                }
            }else{
                GIOBuilder().track("slip_card_publish_feed_enter").withAttributeToString("source", "slip_card_hey").build()
                val currentActivity = activity
                if(currentActivity != null){
                    KaDialog.showNormalDialog(currentActivity,
                        "不能打招呼",
                        "请点击中间「发布按钮」发布时刻之后，再来打招呼哦",
                        "取消",
                        "去发布",
                        false, {}, { _ ->
                            val feedShootArgs = Args.FeedShootArgs("slip_card_hey")
                            val intent = Intent(activity, FeedShootActivity::class.java)
                            val bundle = Bundle()
                            // The extra's key is the class's toString(), which is "class "
                            // followed by the fully qualified class name.
                            bundle.putParcelable(FeedShootActivity::class.java.toString(), feedShootArgs)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }, {}, "", "#93DD2C", true, true, false)
                }
            }
        }

        // Clicking hides the guide and stores the flag that isShowedGuide checks, so the guide is
        // not shown again.
        binding.guideView.setSafeOnClickListener {
            binding.guideView.isVisible = false
            clickGuide()
        }

        // Retry from the empty view. Passing false means no permission dialog is shown; without
        // permission it fetches without a location.
        binding.cardEmpty.binding.emptyBtnBackground.setSafeOnClickListener {
            refreshWithLocationPermission(false)
        }

    }

    override fun initView() {
        // Top padding equal to the status bar height keeps the content below it.
        binding.root.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        val cardSetting = CardSetting().apply {
            setListener(object : OnSwipeCardListener {
                // Here position carries the swipe direction and is compared with
                // ItemTouchHelper.LEFT and RIGHT. Any other value reports nothing.
                override fun onSwipedOut(viewHolder: RecyclerView.ViewHolder?, item: CementModel<*>, position: Int) {
                    resetBtn()
                    showBtnGroup()
                    when (position) {
                        ItemTouchHelper.LEFT -> {
                            cardSwipedOut(item, false)
                        }
                        ItemTouchHelper.RIGHT -> {
                            cardSwipedOut(item, true)
                        }
                        else -> {}
                    }

                    // Posted so playback starts after the RecyclerView has laid out the new top
                    // card.
                    binding.recyclerView.post {
                        play()
                    }
                    reportShow()
                    // Called after every swipe so the queue is refilled before it runs out.
                    loadMore()
                    binding.cardLikeMask.alpha = 0f
                    binding.cardDislikeMask.alpha = 0f
                }

                override fun onSwiping(viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, direction: Int) {
                    onCardSwiping(dX, viewHolder)
                    WowoLog.i("swiping  dx:$dX")
                }

                // Sets the buttons for the card that is about to become the top one. If only one
                // card is left, visibility is left unchanged.
                override fun onSwipeOutStart(viewHolder: RecyclerView.ViewHolder?, item: CementModel<*>?, position: Int) {
                    if(adapter.getDataList().size > 1){
                        val nextItem = adapter.getDataList()[1]
                        binding.btnGroup.isVisible = (nextItem is HomeCardItemModel)
                    }
                }

                // When the last card is gone, checkEmpty swaps in the empty view.
                override fun onSwipedClear() {
                    checkEmpty()
                }

            })
            // Returning true blocks swiping while a publish guide card is on top. Only
            // onFeedPublishSuccess removes that card.
            setStopSwipeListener {
                return@setStopSwipeListener adapter.getDataList().isNotEmpty() && adapter.getDataList()[0] is CardPublishGuideItemModel
            }
        }

        // The callback, the touch helper and the layout manager all share cardSetting, so the
        // listener above receives their swipe events.
        val callback = CardTouchHelperCallback(binding.recyclerView, adapter, cardSetting)
        val rItemTouchHelper = ReItemTouchHelper(callback)
        val cardLayoutManager = CardLayoutManager(rItemTouchHelper, cardSetting)
        binding.recyclerView.apply {
            itemAnimator = null
            adapter = this@HomeCardFragment.adapter
            layoutManager = cardLayoutManager
        }
        mReItemTouchHelper = rItemTouchHelper

        // Posted so measuredHeight is known. The card height is the empty view's height minus
        // 35dp, and notifyDataSetChanged rebinds the cards with that height.
        binding.cardEmpty.post {
            CardUtil.cardHeight = binding.cardEmpty.measuredHeight - getDp(35)
            adapter.notifyDataSetChanged()
            if(CardUtil.cardHeight > 0) {
                binding.guideView.layoutParams = (binding.guideView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = CardUtil.cardHeight
                }
            }

            // The minimum card size is screen width - 30dp + 135dp, and half of the remaining
            // space minus 10dp is used as the button margin. For example, with a 1080px width and
            // getDp results of 90, 405 and 30, cardMin is 1395. A card height of 1800 then gives
            // (1800-1395-30)/2 = 187.5, so bottomMargin becomes 187.
            val cardMin = UIUtils.getScreenWidth() - getDp(30) + getDp(135)
            val btnDistance = ((CardUtil.cardHeight - cardMin - getDp(10)) / 2f)

            // Only a positive gap changes the dislike button's bottom margin; otherwise the layout
            // value is kept.
            if(btnDistance > 0){
                binding.ivDislikeBtn.layoutParams =
                    (binding.ivDislikeBtn.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = btnDistance.toInt()
                }
            }

        }
    }

    /**
     * binding is lateinit and assigned only here, and every other method reads it.
     */
    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeCardBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Loads only when permission is already granted. Without it, the first onResume shows the
     * request dialog instead.
     */
    override fun load() {
        if(hasLocationPermission()){
            refreshWithLocationPermission(false)
        }
    }

    /**
     * Fetches only when no request is in flight, the view model reports more data and fewer than 5
     * cards remain. For example, with 4 cards left a fetch starts. Passing false makes the
     * observer append rather than replace.
     */
    private fun loadMore(){
        if(!viewModel.hasRequest && viewModel.hasMore && adapter.getDataList().size < 5){
            viewModel.getMyCard(lastLat, lastLng, false )
        }
    }

    /**
     * Uses getMyCard's default third argument. The observer decides between replace and append
     * from viewModel.isRefresh.
     */
    private fun refreshData(){
        viewModel.getMyCard(lastLat, lastLng)
    }

    /**
     * User cards report their uid with the swipe direction and record a track event. Ad cards are
     * always reported with like = false. Guide cards report nothing.
     */
    internal fun cardSwipedOut(item : CementModel<*>, like: Boolean){
        when(item){
            is HomeCardItemModel -> {
                val uid = item.data.user?.id ?: ""
                viewModel.slideCard(uid, like)
                GIOBuilder().track("slip_card").withAttributeToString("slide_direction", if(like) "right" else "left").withAttributeToString("slip_card_uid", uid).build()
                CardUtil.logFeedPosition()
            }
            is CardAdItemModel -> {
                val adId = item.data.ad?.id ?: ""
                viewModel.slideCard(adId, false)
            }
            else -> {}
        }
    }

    /**
     * Below 100px of horizontal drag, the buttons and masks are reset. Beyond that, value rises by
     * 1 for every 40px. For example, dx = -120 gives value 0.5, so the dislike button and its
     * "disliked" version each get alpha 0.5.
     */
    internal fun onCardSwiping(dx: Float, viewHolder: RecyclerView.ViewHolder?){
        val abs = abs(dx)
        if(abs > 100f) {
            val value = (abs-100f)/40f
            if (dx < 0) {
                binding.ivDislikeBtn.alpha = 1f - value
                binding.ivDislikedBtn.alpha = value
                onRefreshCard(value, viewHolder, false)
            } else {
                binding.ivLikeBtn.alpha = 1f - value
                binding.ivLikedBtn.alpha = value
                onRefreshCard(value, viewHolder, true)
            }

        }else{
            resetBtn()
            onRefreshCard(0f, viewHolder, true)
        }
    }

    /**
     * Only user cards animate their own view and the screen masks. Any other card type, or a null
     * holder, clears both masks.
     */
    private fun onRefreshCard(percent: Float, viewHolder: RecyclerView.ViewHolder?, isLike: Boolean) {
        if(viewHolder is HomeCardItemModel.ViewHolder) {
            viewHolder.binding.itemHomeCardView.slide(percent, isLike)
        }

        if(viewHolder is HomeCardItemModel.ViewHolder){
           if(isLike){
               binding.cardLikeMask.alpha = percent
               binding.cardDislikeMask.alpha = 0f
           }else{
               binding.cardDislikeMask.alpha = percent
               binding.cardLikeMask.alpha = 0f
           }
        }else{
            binding.cardDislikeMask.alpha = 0f
            binding.cardLikeMask.alpha = 0f
        }

    }

    /**
     * Resting state: the plain buttons are fully visible and the pressed versions are hidden.
     */
    internal fun resetBtn(){
        binding.ivDislikeBtn.alpha = 1f
        binding.ivDislikedBtn.alpha = 0f
        binding.ivLikeBtn.alpha = 1f
        binding.ivLikedBtn.alpha = 0f
    }

    /**
     * The like and dislike buttons are shown only when the top card is a user card, and are hidden
     * when the list is empty.
     */
    internal fun showBtnGroup(){
        if(adapter.getDataList().isNotEmpty()){
            val item = adapter.getDataList().first()
            binding.btnGroup.isVisible = item is HomeCardItemModel
        }else{
            binding.btnGroup.isVisible = false
        }
    }

    /**
     * Shows the guide only when there are cards and the stored flag has not been set.
     */
    internal fun showGuide(){
        if(adapter.getDataList().isNotEmpty() && !isShowedGuide()){
            binding.guideView.isVisible = true
        }
    }

    /**
     * Reads the "user.card.guide" flag. If MMKVUser() or the stored value is null, the result is
     * false.
     */
    private fun isShowedGuide(): Boolean{
        val mmkv = MMKVUser()
        return mmkv?.decodeBool("user.card.guide", false)?: false
    }

    private fun clickGuide(){
        val mmkv = MMKVUser()
        mmkv?.encode("user.card.guide", true)
    }

    /**
     * tryRefreshAfterSetting runs first so that returning from the settings screen refetches. The
     * first resume asks for permission or starts locating. Later resumes locate only if no fix has
     * been stored yet, and retry when a network error left the list empty.
     */
    override fun onResume() {
        super.onResume()
        tryRefreshAfterSetting()
        if(isFirst){
            isFirst = false
            if(!hasLocationPermission()){
                showRequestLocation()
            }else if(hasLocationPermission() && userLocation == null){
                refreshWithLocationPermission(false)
            }
        }else{
            if(hasLocationPermission() && userLocation == null){
                refreshWithLocationPermission(false)
            }

            if(netError && adapter.getDataList().isEmpty()){
                refreshWithLocationPermission(false)
            }
        }
        play()
        reportShow()
    }

    /**
     * Playback is stopped before the superclass handles the pause.
     */
    override fun onPause() {
        stop()
        super.onPause()
    }

    /**
     * Posted so it runs after layout, and skipped when the list is empty or the fragment is not
     * resumed. Only ad cards are tracked, once per distinct ad id in a row.
     */
    internal fun reportShow(){
        binding.recyclerView.post {
            if(adapter.getDataList().isEmpty() || !isResume){
                return@post
            }
            val firstItemModel = adapter.getDataList()[0]
            if(firstItemModel is CardAdItemModel && reportAdId != firstItemModel.data.ad?.id){
                reportAdId = firstItemModel.data.ad?.id ?:""
                GIOBuilder().track("slip_card_banner_exposure").withAttributeToString("banner_id", firstItemModel.data.ad?.id ?:"").build()
            }
        }
    }

    // Payload 1 asks the first card to start playing
    private fun play(){
        // Nothing is sent when paused or when the list is empty. Guide cards never get the play
        // payload.
        if(adapter.getDataList().isNotEmpty() && isResume) {
            val firstItemModel = adapter.getDataList()[0]
            if (firstItemModel is HomeCardItemModel || firstItemModel is CardAdItemModel) {
                adapter.notifyItemChanged(0, 1)
            }
        }
    }

    // Payload 2 asks the first card to stop playing
    private fun stop(){
        // Sent without checking the list or the card type.
        adapter.notifyItemChanged(0, 2)
    }

    override fun observeData() {
        // Items are mapped by their type string, and unknown types are dropped. An error sets
        // netError only for NetworkErrorException and then updates the empty view.
        viewModel.cardListLiveData.observe(this, WResultObserver(this, {
            netError = false

            val data = ArrayList<CementModel<*>>()
            for (item in it.data.list) {
                when (item.type) {
                    "USER" -> {
                        data.add(HomeCardItemModel(item))
                    }
                    "ADVERTISEMENT" -> {
                        data.add(CardAdItemModel(item))
                    }
                    "GUIDE" -> {
                        data.add(CardPublishGuideItemModel(item))
                    }
                }
            }

            // A refresh replaces the whole list and resets playback, guide, empty state and
            // exposure. Load-more only appends, without rechecking the empty state.
            if(viewModel.isRefresh){
               adapter.updateDataList(data)
                binding.recyclerView.post {
                    play()
                }
                showGuide()
                checkEmpty()
                reportShow()
            }else{
                adapter.addDataList(data)
            }

        }, onError = {
            netError = it.exception is NetworkErrorException
            checkEmpty()
        }))

        viewModel.likeResultLiveData.observe(this, WResultObserver(this,
            onSuccess = {
            }
        ))
    }

    /**
     * Posted so adapter changes have been applied before the list size is read. setEmpty(netError)
     * chooses which empty state is displayed.
     */
    internal fun checkEmpty(){
        binding.recyclerView.post {
            binding.cardEmpty.setEmpty(netError)

            if (adapter.getDataList().isEmpty()) {
                binding.recyclerView.isVisible = false
                binding.cardEmpty.isVisible = true
                binding.btnGroup.isVisible = false
            } else{
                binding.recyclerView.isVisible = true
                binding.cardEmpty.isVisible = false
                showBtnGroup()
            }
            binding.cardLikeMask.alpha = 0f
            binding.cardDislikeMask.alpha = 0f

        }

    }

    override fun onDestroy() {
        // The same listener instance given to startLocation is handed back here.
        LocationHelper.pageOnDestroy(locationListener)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Even when locating fails, a fetch still runs with whatever lastLat and lastLng hold.
     */
    private val locationListener = object : LocationHelper.LocationListener {
        override fun locationFail() {
            if(needRefresh){
                refreshData()
            }
        }

        override fun locationSuccess(aMapLocation: AMapLocation) {
            WowoLog.i("HomeCardFragment locationListener:$aMapLocation")
            // A non-zero errorCode leaves the stored location untouched, but the refresh below
            // still runs.
            if (aMapLocation.errorCode == 0) {
                userLocation = aMapLocation
                lastLat = aMapLocation.latitude.toString()
                lastLng = aMapLocation.longitude.toString()
            }

            if(needRefresh){
                refreshData()
            }
        }

    }

    /**
     * With permission, it locates and the listener refreshes. Without permission, it shows the
     * dialog when showDialog is true, and otherwise fetches right away without a new location.
     */
    internal fun refreshWithLocationPermission(showDialog: Boolean = true){
        if(hasLocationPermission()){
            needRefresh = true
            LocationHelper.startLocation(locationListener)
        }
        else if(showDialog) showRequestLocation()
        else refreshData()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFilterSelect(event: FilterEvent) {
        // Refetches with the last stored coordinates and does not locate again.
        refreshData()
    }

    private fun hasLocationPermission(): Boolean {
        // Permission counts as granted only when checkLocationP returns 1.
        return PermissionUtil.getInstance().checkLocationP() == 1
    }

    private fun showRequestLocation(){
        // Set by the second callback so that the last callback does not start a second refresh.
        var userDeny = false
        KaDialog.showNormalDialog(requireActivity(), "定位服务未开启", "请在设置 - 咔咔 - 位置 中开启定位服务以看到附近内容", "确定", "开启定位",
            false, {}, { _ ->
                userDeny = true
                // The request start time is kept so the denial callback can measure how quickly
                // the answer arrived.
                val time = System.currentTimeMillis()
                askLocationPermission ({
                    refreshWithLocationPermission(false)
                }, {
                    // A denial arriving this fast means the system no longer shows the prompt, so open the app settings
                    if (System.currentTimeMillis() - time < 800L) {
                        requestPermission = true
                        SettingHelper.gotoApplicationDetailsSettings()
                    } else {
                        refreshWithLocationPermission(false)
                    }
                })
            }, { _ ->
                if(!userDeny) {
                    refreshWithLocationPermission(false)
                }
            } , "", "#ff000000", true, true, false
        )
    }

    /**
     * Uses the application context held by AppContextHolder. onError may be null, in which case a
     * denial does nothing.
     */
    internal fun askLocationPermission(onSuccess: () -> Unit, onError: (() -> Unit)?) {
        val ctx = AppContextHolder.context
        Dexter.withContext(ctx).withPermissions(PERMISSION_LOCATION).withListener(
            KaAllPermissionListener(
                { onSuccess() }, { onError?.invoke() })).withErrorListener(
            CommonErrorListener).check()
    }

    /**
     * The flag is cleared in every case, so only the first resume after visiting settings triggers
     * a refresh.
     */
    private fun tryRefreshAfterSetting(){
        if(requestPermission){
            refreshWithLocationPermission(false)
        }
        requestPermission = false
    }

    /**
     * Inclusive bounds in screen coordinates. For example, a 50x40 view at (100,200) accepts x in
     * 100..150 and y in 200..240.
     */
    private fun isContain(view: View, x: Float, y: Float): Boolean {
        val leftTop = IntArray(2)
        view.getLocationOnScreen(leftTop)
        val left: Int = leftTop[0]
        val top: Int = leftTop[1]
        val right = left + view.width
        val bottom = top + view.height
        return x >= left && x <= right && y >= top && y <= bottom
    }

    /**
     * Removing the guide card lifts the swipe block set in initView. The empty check, playback and
     * exposure report then follow the new top card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedPublishSuccess(event : SquareFeedPublishSuccess){
        val item = adapter.getDataList().find { it is CardPublishGuideItemModel }
        if(item != null){
            adapter.removeModel(item)
        }
        checkEmpty()
        binding.recyclerView.post {
            play()
        }
        reportShow()
    }


    fun onDoubleClick() {}
}
