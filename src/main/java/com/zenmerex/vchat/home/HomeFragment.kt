/*
 * Runs the home screen: a two-page ViewPager with a square feed and a nearby feed, and above it a
 * horizontal row of shortcut buttons built from settings. initView registers for EventBus events
 * and builds the button row and the pager. load asks the settings view model for the button list,
 * and observeData turns each list it emits into button models. After a list arrives, a delayed
 * pass picks one visible button with tip text and shows a guide bubble pointing at its icon,
 * storing the show time and count in MMKV for each button key. guideKey links the bubble to its
 * button, so clicking either one hides the bubble.
 */
package com.zenmerex.vchat.home

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.bean.network.SettingBean
import com.zenmerex.vchat.base.bean.network.SettingListBean
import com.zenmerex.vchat.base.event.feed.SquareFeedPublishSuccess
import com.zenmerex.vchat.base.event.main.HomeDoubleClickEvent
import com.zenmerex.vchat.base.event.main.HomeOneClickEvent
import com.zenmerex.vchat.base.event.main.NearbyHasPermissionEvent
import com.zenmerex.vchat.base.event.main.ShowFeedSubTabEvent
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.ui.BasePagerAdapter
import com.zenmerex.vchat.base.ui.PagerAdapterInterface
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.task.delayOnLifecycle
import com.zenmerex.vchat.databinding.FragmentHomeBinding
import com.zenmerex.vchat.nearby.NearbyFeedFragment
import com.zenmerex.vchat.profile.viewmodel.SettingViewModel
import com.zenmerex.vchat.square.SquareFragment
import com.zenmerex.vchat.square.btnitem.BtnItemModel
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.go.GotoExecutor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeFragment : BaseFragment() {
    private lateinit var binding: FragmentHomeBinding
    /**
     * Tab indices double as ViewPager page positions. The pager adapter, title clicks, page
     * listener and event handlers all compare against them.
     */
    val SQUARE_TAB = 0
    val NEARBY_TAB = 1

    private lateinit var fragmentAdapter: BasePagerAdapter

    private val settingViewModel by viewModels<SettingViewModel>()

    /**
     * Created with the fragment, so observeData, the click hook and the guide pass all share one
     * adapter across list updates.
     */
    private val btnAdapter = CementAdapter()

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Title taps only move the pager. Title styling is left to onPageSelected.
     */
    override fun initEvent() {
        binding.homeNearbyTitle.setSafeOnClickListener {
            binding.homeViewPager.currentItem = NEARBY_TAB
        }
        binding.homeSquareTitle.setSafeOnClickListener {
            binding.homeViewPager.currentItem = SQUARE_TAB
        }
    }

    override fun initView() {
        // Paired with unregister in onDestroy. The @Subscribe handlers below use binding, so they
        // rely on the view built here.
        EventBus.getDefault().register(this)
        // Adds the status bar height as top padding, which pushes the title row below the status
        // bar.
        binding.homeTitleContainer.setPadding(0, UIUtils.getStatusBarHeight(), 0, 0)
        initBtnList()
        initViewPager()
        binding.homeViewPager.currentItem = SQUARE_TAB
        // refreshTab is called directly so the titles are styled even if no page-change callback
        // fires for the starting page.
        refreshTab(SQUARE_TAB)
    }

    /**
     * Key of the button whose guide bubble is showing, or empty when no bubble is shown. It is
     * cleared when the bubble or that button is clicked.
     */
    private var guideKey = ""
    private fun initBtnList() {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.homeBtnList.adapter = btnAdapter
        // With no item animator, updateDataList swaps the buttons without animation.
        binding.homeBtnList.itemAnimator = null
        binding.homeBtnList.layoutManager = layoutManager

        // Clicks are bound to each button's icon view rather than to the whole item.
        btnAdapter.addEventHook(object : ClickBinder<BtnItemModel.ViewHolder>(BtnItemModel.ViewHolder::class.java) {
            override fun onBind(viewHolder: BtnItemModel.ViewHolder): View {
                return viewHolder.binding.squareBtnIcon
            }

            override fun onClick(view: View, holder: BtnItemModel.ViewHolder, position: Int, model: CementModel<*>) {
                if (model !is BtnItemModel) return

                // If the host is not an AppCompatActivity, the click does nothing at all, and the
                // guide bubble is not hidden either.
                val activity = activity as? AppCompatActivity ?: return
                GotoExecutor.goto(activity, model.data.goto)
                // Clicking the button that the bubble points at also dismisses the bubble.
                if (model.data.key == guideKey) {
                    binding.feedPublishGuide.visibility = View.GONE
                    guideKey = ""
                }

                if (model.data.key == "invite_user_entrance") {
                    GIOBuilder().track("invite_friends_enter_click").build()
                }
            }

        })
    }

    private fun initViewPager() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the selected page resumed, and the
        // other page is held at most in the started state.
        fragmentAdapter = BasePagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, object :
            PagerAdapterInterface {
            override fun getCount(): Int {
                return 2
            }

            // Any position other than SQUARE_TAB yields the nearby page. With a count of 2, that
            // is only position 1.
            override fun getItem(position: Int): Fragment {
                return if (position == SQUARE_TAB) {
                    SquareFragment()
                } else {
                    NearbyFeedFragment()
                }
            }

        })
        binding.homeViewPager.adapter = fragmentAdapter
        binding.homeViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Tracks the selected head bar, recorded as recommend for the square page and near
                // otherwise, then restyles the titles.
                GIOBuilder().track("square_head_bar").withAttributeToString("bar_name", if (position == SQUARE_TAB) "recommend" else "near").build()
                refreshTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    /**
     * Exactly one title is selected at a time. Any position other than SQUARE_TAB selects the
     * nearby title.
     */
    private fun refreshTab(position: Int) {
        if (position == SQUARE_TAB) {
            refreshSquareTab(true)
            refreshNearbyTab(false)
        } else {
            refreshSquareTab(false)
            refreshNearbyTab(true)
        }
    }

    private fun refreshSquareTab(select: Boolean) {
        // A selected title uses opaque black in bold. An unselected title uses translucent black
        // at normal weight.
        binding.homeSquareTitle.setTextColor(Color.parseColor(if (select) "#000000" else "#66000000"))
        binding.homeSquareTitle.typeface = Typeface.defaultFromStyle(if (select) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun refreshNearbyTab(select: Boolean) {
        binding.homeNearbyTitle.setTextColor(Color.parseColor(if (select) "#000000" else "#66000000"))
        binding.homeNearbyTitle.typeface = Typeface.defaultFromStyle(if (select) Typeface.BOLD else Typeface.NORMAL)
    }


    override fun load() {
        // Local settings are requested first, so cached buttons can appear before the network
        // result. The observer tells the two apart by isLocal.
        settingViewModel.getSettingGotoFromLocal()
        settingViewModel.getSettingGoto()
    }

    override fun observeData() {
        // Each emission rebuilds the whole row and schedules another guide pass.
        settingViewModel.settingListLiveData.observe(this, object : Observer<SettingListBean> {
            override fun onChanged(t: SettingListBean) {
                // An empty action list hides the row and skips both the guide pass and the invite
                // logging.
                if (t.squareAction.isEmpty()) {
                    binding.homeBtnList.visibility = View.GONE
                    return
                }

                binding.homeBtnList.visibility = View.VISIBLE
                val list = mutableListOf<CementModel<*>>()
                t.squareAction.forEach {
                    list.add(BtnItemModel(it))
                }
                btnAdapter.updateDataList(list)
                showBtnGuide()
                // Only a remote list logs the invite exposure here, so a local emission followed
                // by a remote one logs it once from this path.
                if (!t.isLocal) {
                    logInviteBtnShow()
                }
            }

        })
    }

    private fun logInviteBtnShow() {
        // Exposure is logged only while the fragment is resumed. onResume calls this again, so
        // returning to the screen logs it too.
        if (!isResumed) return

        btnAdapter.getModels().forEach {
            if (it is BtnItemModel && it.data.key == "invite_user_entrance") {
                GIOBuilder().track("invite_friends_enter").build()
            }
        }
    }

    private fun showBtnGuide() {
        // post waits until the RecyclerView has handled the new items. delayOnLifecycle then adds
        // a 2000 ms delay before the visible items are checked.
        binding.homeBtnList.post {
            delayOnLifecycle(2000) {
                val layoutManager = binding.homeBtnList.layoutManager as? LinearLayoutManager ?: return@delayOnLifecycle
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                // Returns when nothing is visible, because the layout manager then reports -1.
                if (lastVisiblePosition < 0 || firstVisiblePosition < 0 || firstVisiblePosition > lastVisiblePosition) return@delayOnLifecycle

                // Visible children are checked starting from the last one
                for (i in firstVisiblePosition..lastVisiblePosition) {
                    // For example, with first 2 and last 5, i runs from 2 to 5, so child indices
                    // 3, 2, 1 and 0 are read. A null child is skipped.
                    val view = binding.homeBtnList.getChildAt(lastVisiblePosition - i) ?: continue
                    val viewHolder = binding.homeBtnList.getChildViewHolder(view) as? BtnItemModel.ViewHolder ?: continue
                    // A button qualifies only if it has tip text, passes the per-key show limit
                    // and its model reports loadComplete. The first match gets the bubble and the
                    // loop stops.
                    if (viewHolder.model is BtnItemModel && (viewHolder.model as BtnItemModel).data.tipText.length > 0 && canShowTip((viewHolder.model as BtnItemModel).data) && (viewHolder.model as BtnItemModel).loadComplete) {
                        showTip((viewHolder.model as BtnItemModel), viewHolder.binding.squareBtnIcon)
                        break
                    }
                }
            }
        }
    }

    // A tip is shown at most 3 times, with a minimum delay between two showings
    private fun canShowTip(data: SettingBean): Boolean {
        // Keys are suffixed with the button key, so each button has its own count and last-show
        // time. A missing store or key reads as 0, which lets a never-shown tip through.
        val count = MMKVUser()?.decodeInt("user.square.btn.show.count" + data.key, 0) ?: 0
        val time = MMKVUser()?.decodeLong("user.square.btn.show.time" + data.key, 0L) ?: 0L
        // For example, a count of 2 with a last show older than the threshold gives true, while a
        // count of 3 gives false whatever the time.
        return count < 3 && System.currentTimeMillis() - time > 69120000L
    }

    private fun showTip(item: BtnItemModel, target: View) {
        // Set before the MMKV writes below, because their keys are built from guideKey.
        guideKey = item.data.key
        val location = UIUtils.getLocationOnScreen(target)
        val screenWidth = UIUtils.getScreenWidth()
        val scopeWidth = 25.dp

        // Sets the end margin so the bubble's end lies scopeWidth right of the icon's centre. For
        // example, screen 1080, icon left 900, width 80 and scope 75 px give 1080 - 900 - 40 - 75
        // = 65.
        val marginEnd = screenWidth - location[0] - target.width / 2 - scopeWidth
        val params = binding.feedPublishGuide.layoutParams as? ViewGroup.MarginLayoutParams
        // If the guide view's params are not margin params, the bubble is shown without being
        // repositioned.
        if (params != null) {
            params.marginEnd = marginEnd
            binding.feedPublishGuide.layoutParams = params
        }

        binding.feedPublishGuide.visibility = View.VISIBLE
        binding.feedPublishGuideText.text = item.data.tipText
        // Tapping the bubble performs the same navigation as the button it points at, then hides
        // the bubble.
        binding.feedPublishGuide.setSafeOnClickListener {
            val activity = activity as? AppCompatActivity
            if (activity != null) {
                GotoExecutor.goto(activity, item.data.goto)
            }
            binding.feedPublishGuide.visibility = View.GONE
            guideKey = ""
        }

        // Each call to showTip counts as one showing, whether or not the user taps the bubble.
        MMKVUser()?.encode("user.square.btn.show.time" + guideKey, System.currentTimeMillis())
        val showCount = (MMKVUser()?.decodeInt("user.square.btn.show.count" + guideKey, 0) ?: 0) + 1
        MMKVUser()?.encode("user.square.btn.show.count" + guideKey, showCount)
    }

    override fun onResume() {
        super.onResume()
        logInviteBtnShow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSquareFeedPublishSuccess(event: SquareFeedPublishSuccess) {
        // Only publishes from these three sources switch to the square page. Any other source
        // leaves the current tab as it is.
        if (event.source == "ins_square" || event.source == "kafka" || event.source == "guide_tips") {
            binding.homeViewPager.currentItem = SQUARE_TAB
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: ShowFeedSubTabEvent) {
        // Tab names other than nearby and moment are ignored.
        when (event.tabName) {
            "nearby" -> {
                binding.homeViewPager.currentItem = NEARBY_TAB
            }
            "moment" -> {
                binding.homeViewPager.currentItem = SQUARE_TAB
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun nearbyHasPermission(event: NearbyHasPermissionEvent) {
        // The nearby title tip is visible only while the event reports that permission is missing.
        binding.homeNearbyTitleTip.visibility = if (!event.has) View.VISIBLE else View.GONE
    }

    fun onClick() {
        // Only posts the event. This class has no subscriber for HomeOneClickEvent or
        // HomeDoubleClickEvent, so other subscribers handle them.
        EventBus.getDefault().post(HomeOneClickEvent())
    }

    fun onDoubleClick() {
        EventBus.getDefault().post(HomeDoubleClickEvent())
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
