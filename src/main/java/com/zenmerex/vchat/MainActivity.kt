/*
 * Four pages sit in a ViewPager whose positions match the tab views in tabs, and selectTab and
 * onPageSelected keep each tab's selected flag in step with the page. load starts the first
 * requests and then handles the start intent; onNewIntent handles each later intent. LiveData
 * observers and the EventBus subscribers, registered in initEvent and unregistered in onDestroy,
 * open dialogs, switch tabs and update the unread marks. A tap on the tab already open is passed
 * to its fragment, and two quick taps count as a double tap.
 */
package com.zenmerex.vchat

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenmerex.vchat.base.bean.network.feed.FeedMatchRecommendBean
import com.zenmerex.vchat.base.bean.network.label.LabelGuideListBean
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.event.main.ShowFeedSubTabEvent
import com.zenmerex.vchat.base.event.main.ShowMeSubTabEvent
import com.zenmerex.vchat.base.event.main.ShowTabEvent
import com.zenmerex.vchat.base.event.match.FeedMatchUpdateEvent
import com.zenmerex.vchat.base.im.event.AllUnReadCount
import com.zenmerex.vchat.base.likeMeCountLiveData
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityMainBinding
import com.zenmerex.vchat.feed.util.FeedPage
import com.zenmerex.vchat.feed.view.FeedMatchDialog
import com.zenmerex.vchat.feed.view.FeedPublishGuideDialog
import com.zenmerex.vchat.home.AppInitViewModel
import com.zenmerex.vchat.home.HomeFragment
import com.zenmerex.vchat.label.viewmodel.LabelGuideViewModel
import com.zenmerex.vchat.like.view.HomeCardFragment
import com.zenmerex.vchat.moment.widget.MomentEffectPanel
import com.zenmerex.vchat.profile.ProfileGuideDialog
import com.zenmerex.vchat.profile.view.MyProfileFragment
import com.zenmerex.vchat.session.SessionFragment
import com.zenmerex.vchat.setting.model.PushViewModel
import com.zenmerex.vchat.star.MainStarViewModel
import com.zenmerex.vchat.star.StarConstants
import com.zenmerex.vchat.star.StarInitHelper
import com.zenmerex.vchat.star.view.StarDetailActivity
import com.zenmerex.vchat.star.view.StarGuideDialog
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.upgrade.AppUpgradeViewModel
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.MainNotificationService
import com.zenmerex.vchat.utils.go.GotoExecutor
import com.zenmerex.vchat.utils.helper.ShareCodeHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页: the feed, card, message and me tabs, with the publish button between them. Started with
 * Args.MainArgs (tab and sub-tab) and the "goto" and "click_widget" extras.
 */
class MainActivity : BaseImplActivity<ActivityMainBinding>() {

    private val model: MainViewModel by viewModels()
    private val kvViewModel: KVViewModel by viewModels()
    private val upgradeViewModel: AppUpgradeViewModel by viewModels()
    private val pushViewModel: PushViewModel by viewModels()
    private val starViewModel: MainStarViewModel by viewModels()
    private val appInitViewModel: AppInitViewModel by viewModels()
    private val labelGuideViewModel: LabelGuideViewModel by viewModels()

    // 页面顺序即 tab 序号: square 0, card 1, session 2, myinfo 3
    private val fragments = listOf(HomeFragment(), HomeCardFragment(), SessionFragment(), MyProfileFragment())

    /**
     * Same order as fragments, so a tab's index is its page; the list is built on first use, from
     * binding.
     */
    private val tabs by lazy {
        listOf(binding.feedTabContainer, binding.matchTabContainer, binding.messageTabContainer, binding.meTabContainer)
    }

    /**
     * Time of the last single tap on the open tab, or 0 after a double tap or a tab switch.
     */
    private var lastTabClickTime = 0L

    val effectPanel: MomentEffectPanel
        get() = binding.layoutEffectPanel

    override fun inflateBinding(): (LayoutInflater) -> ActivityMainBinding = ActivityMainBinding::inflate

    override fun initView() {
        // A limit of three keeps all four pages alive once made, while the behaviour flag lets
        // only the current fragment reach resumed.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Keeps the tab marks right when the page changes by swiping.
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
            }
        })
        selectTab(0)
    }

    override fun initEvent() {
        EventBus.getDefault().register(this)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { onTabClick(index) }
        }
        binding.publishTabContainer.setSafeOnClickListener {
            GotoExecutor.goto(this, "viewchat://feed_publish?source=${FeedPage.KAFKA}")
        }
    }

    override fun observeData() {
        // Only a non-null content is used, and selectTab ignores indexes outside the four pages.
        model.gotoTabLiveData.observe(this) { event ->
            event.getContentIfNotHandled()?.let { selectTab(it) }
        }
        // Anything but a success that carries a feedMatch leaves the dialog closed.
        model.feedMatchRecommend.observe(this) { result ->
            val feedMatch = (result as? WResult.Success<FeedMatchRecommendBean>)?.data?.feedMatch ?: return@observe
            FeedMatchDialog.showDialog(feedMatch, supportFragmentManager)
            model.showRecommendFeedMatch(feedMatch)
        }
        // Only true opens the guide, anchored to the publish button.
        model.showPublishGuideDialog.observe(this) { event ->
            if (event.getContentIfNotHandled() == true) {
                FeedPublishGuideDialog.showDialog(supportFragmentManager, binding.publishTabContainer)
            }
        }
        // Only the first guide in the list is shown, anchored to the Me tab; an empty or failed
        // result shows nothing.
        labelGuideViewModel.getLabelGuideLiveData.observe(this) { result ->
            val guide = (result as? WResult.Success<LabelGuideListBean>)?.data?.list?.firstOrNull() ?: return@observe
            ProfileGuideDialog.showDialog(supportFragmentManager, binding.meTabContainer, guide)
        }
        // The Me tab's dot: new likes of the card and new fans.
        likeMeCountLiveData.observe(this) { binding.meIvIgnoreUnread.isVisible = it > 0 }
        // The right button closes the dialog and starts the download of the offered version.
        upgradeViewModel.upgradeInfo.observe(this) { info ->
            KaDialog.showNormalDialog(this, "发现新版本", "是否下载并安装新版本？", onRightClick = {
                it.dismiss()
                upgradeViewModel.downLoad(info)
            })
        }
    }

    override fun load() {
        model.checkAllConfig()
        model.getChatBubbleList()
        // The first fetch passes showFeedMatch = true; later refreshes from FeedMatchUpdateEvent
        // pass false.
        model.getRecommendFeedMatch(showFeedMatch = true, isInit = true)
        kvViewModel.getConfig()
        upgradeViewModel.checkUpgradeInner()
        pushViewModel.reportPushSwitch()
        starViewModel.reportStar()
        appInitViewModel.init()
        labelGuideViewModel.getLabelGuideList()
        if (StarInitHelper.isShowGuideDialog()) {
            StarGuideDialog.showDialog(supportFragmentManager)
        }
        // The start intent is handled once here; later intents arrive through onNewIntent.
        handleIntent(intent)
        // The first look at the clipboard for a copied code; ApplicationObserver looks again on each return to the foreground.
        ShareCodeHelper.checkShareCode(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent for any later reader.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Tab and sub-tab from Args.MainArgs, then the push deep link, then the widget's feed.
     */
    private fun handleIntent(intent: Intent?) {
        // The args are keyed by the toString of MainActivity's class, so senders must use the same
        // key.
        intent?.extras?.getParcelable<Args.MainArgs>(MainActivity::class.java.toString())?.let { args ->
            selectTab(args.tabPosition)
            if (args.subPosition.isNotEmpty()) {
                // 子页面的 fragment 建好后再切换
                binding.viewPager.post {
                    // Only the feed page (0) and the Me page (3) take a sub-tab; for other tabs
                    // subPosition is ignored.
                    when (args.tabPosition) {
                        0 -> EventBus.getDefault().post(ShowFeedSubTabEvent(args.subPosition))
                        3 -> EventBus.getDefault().post(ShowMeSubTabEvent(args.subPosition))
                    }
                }
            }
        }
        // Runs on every intent, with or without MainArgs.
        MainNotificationService.handleGotoInMainActivity(this, intent)
        // A non-empty widget id opens that star's detail page, keyed by the toString of
        // StarDetailActivity's class.
        intent?.getStringExtra(StarConstants.CLICK_WIDGET)?.takeIf { it.isNotEmpty() }?.let { id ->
            startActivity(Intent(this, StarDetailActivity::class.java).putExtras(Bundle().apply {
                putParcelable(StarDetailActivity::class.java.toString(), Args.StarDetailArgs(id))
            }))
        }
    }

    private fun selectTab(position: Int) {
        // Indexes outside 0..3 are ignored.
        if (position !in fragments.indices) return
        binding.viewPager.setCurrentItem(position, false)
        // setCurrentItem to the page already shown does not call onPageSelected, so the tabs are
        // marked here as well.
        tabs.forEachIndexed { index, tab -> tab.isSelected = index == position }
    }

    /**
     * A tap on another tab opens it; a tap on the open tab reaches its page, and a second tap
     * within 300 ms counts as a double tap.
     */
    private fun onTabClick(position: Int) {
        if (binding.viewPager.currentItem != position) {
            selectTab(position)
            // Cleared so that a first tap on the newly opened tab is never taken for a double tap.
            lastTabClickTime = 0L
            return
        }
        val now = SystemClock.elapsedRealtime()
        // Example: taps at 1000 and 1200 ms are 200 ms apart, so they make a double tap and the
        // time resets to 0. A third tap at 1250 is then compared with 0 and counts as a single tap
        // again.
        val isDouble = now - lastTabClickTime < 300
        lastTabClickTime = if (isDouble) 0L else now
        // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>. After
        // the activity is recreated, the pager shows the restored fragment under that tag rather
        // than the new instance in fragments, so the tag is tried first. The card and session
        // pages react only to double taps, and the Me page gets nothing.
        when (val fragment = supportFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:$position") ?: fragments[position]) {
            is HomeFragment -> if (isDouble) fragment.onDoubleClick() else fragment.onClick()
            is HomeCardFragment -> if (isDouble) fragment.onDoubleClick()
            is SessionFragment -> if (isDouble) fragment.onDoubleClick()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTab(event: ShowTabEvent) {
        // Any component can switch tabs by posting ShowTabEvent; an index out of range does
        // nothing.
        selectTab(event.index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedMatchUpdate(event: FeedMatchUpdateEvent) {
        model.getRecommendFeedMatch(false)
    }

    /** A published feed shows its banner over the tabs. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSquareFeedPublishSuccess(event: SquareFeedPublishSuccess) {
        binding.feedPublishNoticeContainer.showFeedPublishNotice(event.feed)
    }

    /** The Message tab shows the unread total its list counts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllUnReadCount(event: AllUnReadCount) {
        // Hidden at zero; the count is shown as it is, with no cap.
        binding.messageTvMessageUnread.isVisible = event.count > 0
        binding.messageTvMessageUnread.text = event.count.toString()
    }

    override fun onDestroy() {
        // Unregistered before super so that no event reaches an activity being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
