/*
 * Shows the logged-in user's own profile: a collapsing header filled from the account user and
 * from counts in ProfileViewModel, a horizontal row of action buttons built from
 * SettingViewModel's list, and a two-page pager holding label and feed child fragments.
 * getBindRoot stores the view binding, and every other method reads it, so it has to run first.
 * initEvent registers with EventBus and onDestroy unregisters; the subscribers switch pages, ask
 * for fresh notification counts or re-request the button list. LiveData emissions from both view
 * models re-run initSelfInfo or rebuild the button adapter.
 */
package com.zenmerex.vchat.profile.view

import app.util.AppContextHolder
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.growingio.android.sdk.instrumentation.Instrumented
import com.talvetra.android.mm.cement2.CementModel
import com.talvetra.android.mm.cement2.CementAdapter
import com.talvetra.android.mm.cement2.event.ClickBinder
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.event.invite.InviteResultEvent
import com.zenmerex.vchat.base.event.like.BeLikEvent
import com.zenmerex.vchat.base.event.like.ReadLikeEvent
import com.zenmerex.vchat.base.event.main.ShowMeSubTabEvent
import com.zenmerex.vchat.base.image.ImageLoadUtils
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.ui.BasePagerAdapter
import com.zenmerex.vchat.base.ui.PagerAdapterInterface
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.databinding.FragmentUserProfileBinding
import com.zenmerex.vchat.feed.view.BrowserViewActivity
import com.zenmerex.vchat.feed.view.ProfileFeedFragment
import com.zenmerex.vchat.follow.view.FriendActivity
import com.zenmerex.vchat.label.view.ProfileLabelFragment
import com.zenmerex.vchat.like.view.LikeCardListActivity
import com.zenmerex.vchat.profile.dialog.UserSettingDialog
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.profile.viewmodel.ProfileViewModel
import com.zenmerex.vchat.profile.viewmodel.SettingViewModel
import com.zenmerex.vchat.setting.LabActivity
import com.zenmerex.vchat.square.btnitem.BtnItemModel
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.utils.go.GotoExecutor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 用户信息页

class MyProfileFragment : BaseFragment() {

    /**
     * Created in initViewPager and assigned to binding.viewPager; stays null until then.
     */
    private var fragmentAdapter: BasePagerAdapter? = null

    /**
     * Assigned only in getBindRoot; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUserProfileBinding
    private val settingViewModel by viewModels<SettingViewModel>()
    /**
     * viewModel and profileViewModel are both activityViewModels of the same class, so both
     * resolve to one instance in the activity's store and share its state.
     */
    private val viewModel by activityViewModels<ProfileViewModel>()
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Created with the fragment and empty until observeData fills it with BtnItemModel entries;
     * logInviteBtnShow reads its models.
     */
    private val btnAdapter = CementAdapter()

    private fun initBtnList(){
        val layout = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        binding.myProfileBtnList.adapter = btnAdapter
        binding.myProfileBtnList.layoutManager = layout
        // Clicks are bound to the squareBtnIcon view that onBind returns for each BtnItemModel
        // holder.
        btnAdapter.addEventHook(object :ClickBinder<BtnItemModel.ViewHolder>(BtnItemModel.ViewHolder::class.java){
            override fun onBind(viewHolder: BtnItemModel.ViewHolder): View {
                return viewHolder.binding.squareBtnIcon
            }

            override fun onClick(
                view: View,
                viewHolder: BtnItemModel.ViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                // Any button navigates through its goto value, but only when the host is an
                // AppCompatActivity; the "fill_invite_code" button also sends a click event.
                if (model is BtnItemModel){
                    (activity as? AppCompatActivity)?.let { GotoExecutor.goto(it, model.data.goto) }
                    if(model.data.key == "fill_invite_code") {
                        GIOBuilder().track("invite_code_enter_click").build()
                    }

                }
            }

        })
    }

    /**
     * Returns without touching any view when there is no account user. It runs from initView and
     * from both profile LiveData observers, so every optional row sets visibility both ways and
     * stays correct on repeated calls.
     */
    @SuppressLint("SetTextI18n")
    private fun initSelfInfo() {
        val user = AccountManager.getAccountUser()?.userInfo ?: return
        ImageLoadUtils.loadImage(binding.ivAvatar, user.photo.thumbnail)
        binding.tvName.text = user.name
        binding.tvTitleName.text = user.name
        binding.tvId.text = user.oid
        binding.ivSex.setImageResource(ProfileUtil.getSexResource(user.gender))
        binding.profileSex.setImageResource(ProfileUtil.getSexResource(user.gender))
        ProfileUtil.setSexResource(user.gender, binding.ivSex)
        ProfileUtil.setSexResource(user.gender, binding.profileSex)

        // A birthday of 0 counts as unset, and the icon and the text are hidden together.
        if (user.birthday != 0L) {
            binding.ivProfileBirthday.visibility = View.VISIBLE
            binding.profileBirthdayContent.visibility = View.VISIBLE
            binding.profileBirthdayContent.text = user.getBirthdayText("")
        } else {
            binding.ivProfileBirthday.visibility = View.GONE
            binding.profileBirthdayContent.visibility = View.GONE
        }

        val cityString = user.cityString
        // An empty city string hides both the icon and the text; the text is still set to the
        // empty string.
        binding.ivProfileCity.visibility = if (cityString.isNotEmpty()) View.VISIBLE else View.GONE
        binding.profileCityContent.visibility = if (cityString.isNotEmpty()) View.VISIBLE else View.GONE
        binding.profileCityContent.text = cityString

        if (TextUtils.isEmpty(user.instruction)) {
            binding.tvIntroduction.visibility = View.GONE
            binding.ivProfileInfo.visibility = View.GONE
        } else {
            binding.ivProfileInfo.visibility = View.VISIBLE
            binding.tvIntroduction.visibility = View.VISIBLE
            binding.tvIntroduction.text = user.instruction
        }

        // The work line hides its icon and its text when ProfileUtil returns an empty string.
        val userWorkDesc = ProfileUtil.getProfileDescText(user)
        if (userWorkDesc.isEmpty()) {
            binding.ivProfileWork.visibility = View.GONE
            binding.tvDesc.visibility = View.GONE
        } else {
            binding.ivProfileWork.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = userWorkDesc
        }
        // Count rows come from the shared view model, not from the user object, so they are
        // refreshed here on every profile update.
        refreshLike()
        binding.badgeView.refresh("big", user.badges)
    }

    /**
     * Resets both tab titles before the child fragments report counts. getItem creates a new child
     * fragment on each call: position 0 gives labels and any other position gives the feed.
     */
    private fun initViewPager() {
        binding.profileLabelTab.text = "标签"
        binding.profileFeedTab.text = "时刻"
        fragmentAdapter = BasePagerAdapter(childFragmentManager, 1, object :
            PagerAdapterInterface {
            override fun getCount(): Int {
                return 2
            }

            override fun getItem(position: Int): Fragment {
                val fragment: BaseFragment = if (position == 0) {
                    // Without a login id, an empty string is passed as the user id.
                    ProfileLabelFragment.newInstance(AccountManager.getLoginUserId()?:"", AccountManager.getAccountUser()?.userInfo).apply {
                        // Only positive counts change the title, so a count of 0 leaves whatever
                        // text the tab already has.
                        labelListCallback = { count: Int ->
                            if (count > 0) {
                                binding.profileLabelTab.text = "标签 $count"
                            }
                        }
                    }
                } else {
                    ProfileFeedFragment.newInstance(AccountManager.getLoginUserId()?:"").apply {
                        feedListCallback = { count: Int ->
                            if (count > 0) {
                                // The feed count is capped, for example 1500 gives "时刻 999+" and
                                // 12 gives "时刻 12"; 0 restores the plain "时刻".
                                val countStr = if (count > 999) "999+" else count.toString()
                                binding.profileFeedTab.text = "时刻 $countStr"
                            } else {
                                binding.profileFeedTab.text = "时刻"
                            }
                        }
                    }
                }
                return fragment
            }
        }
        )
        binding.viewPager.adapter = fragmentAdapter
        // Only page selection is handled, so tab styling follows swipes as well as tab taps and
        // ShowMeSubTabEvent.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                refreshTab(position)
            }
        })
    }

    /**
     * Logs nothing unless the fragment is resumed. It runs from onResume and after each button
     * list update, sending one exposure event for each invite-code button in the adapter.
     */
    private fun logInviteBtnShow(){
        if(!this.isResumed){
            return
        }
        for( model in btnAdapter.getModels()){
            if(model is BtnItemModel){
                if(model.data.key == "fill_invite_code"){
                    GIOBuilder().track("invite_code_enter").build()
                }
            }
        }
    }

    /**
     * Each count group is hidden when its count is 0. An unread badge needs both a positive unread
     * number and a positive total; its text is capped, for example 150 gives "99+" and 5 gives
     * "+5".
     */
    private fun refreshLike() {
        binding.likeCountContainer.visibility = if (viewModel.isShowCountView()) View.VISIBLE else View.GONE

        binding.myFollowGroup.visibility = if (viewModel.followCount > 0) View.VISIBLE else View.GONE
        binding.tvMyFollowCount.text = ProfileUtil.getCountString(viewModel.followCount)
        binding.myFansGroup.visibility = if (viewModel.fansCount > 0) View.VISIBLE else View.GONE
        binding.tvMyFansCount.text = ProfileUtil.getCountString(viewModel.fansCount)
        binding.myFeedBeLikeGroup.visibility = if (viewModel.totalFeedBeLikeCount > 0) View.VISIBLE else View.GONE
        binding.tvMyFeedBeLikeCount.text = ProfileUtil.getCountString(viewModel.totalFeedBeLikeCount)

        binding.myBeLikeGroup.visibility = if (viewModel.totalBeLikedCount > 0) View.VISIBLE else View.GONE
        binding.tvBeLikeCount.text = ProfileUtil.getCountString(viewModel.totalBeLikedCount)
        binding.myLikeGroup.visibility = if (viewModel.totalLikedCount > 0) View.VISIBLE else View.GONE
        binding.tvMyLikeCount.text = ProfileUtil.getCountString(viewModel.totalLikedCount)

        binding.fansUnread.visibility = if (viewModel.fansUnread > 0 && viewModel.fansCount > 0) View.VISIBLE else View.GONE
        if (viewModel.fansUnread > 0) {
            if (viewModel.fansUnread > 99) {
                binding.fansUnread.text = "99+"
            } else {
                binding.fansUnread.text = "+${viewModel.fansUnread}"
            }
        }
        binding.beLikeUnread.visibility = if (viewModel.beLikeUnread > 0 && viewModel.totalBeLikedCount > 0) View.VISIBLE else View.GONE
        if (viewModel.beLikeUnread > 0) {
            if (viewModel.beLikeUnread > 99) {
                binding.beLikeUnread.text = "99+"
            } else {
                binding.beLikeUnread.text = "+${viewModel.beLikeUnread}"
            }
        }
    }

    /**
     * Position 0 highlights the label tab; any other position highlights the feed tab, with dark
     * text and a visible indicator on the selected side.
     */
    private fun refreshTab(position: Int){
        if(position ==0){
            binding.ivProfileLabelTab.visibility = View.VISIBLE
            binding.ivProfileFeedTab.visibility = View.INVISIBLE
            binding.profileLabelTab.setTextColor(Color.parseColor("#212121"))
            binding.profileFeedTab.setTextColor(Color.parseColor("#9E9E9E"))
        }else{
            binding.ivProfileLabelTab.visibility = View.INVISIBLE
            binding.ivProfileFeedTab.visibility = View.VISIBLE
            binding.profileFeedTab.setTextColor(Color.parseColor("#212121"))
            binding.profileLabelTab.setTextColor(Color.parseColor("#9E9E9E"))
        }
    }

    /**
     * Only "label" and "feed" switch pages, and other names are ignored. Changing currentItem
     * fires onPageSelected, which restyles the tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(event: ShowMeSubTabEvent) {
        when(event.tabName){
            "label" ->{
                binding.viewPager.currentItem = 0
            }
            "feed" ->{
                binding.viewPager.currentItem = 1
            }
        }
    }

    override fun getBindRoot(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and the binding is kept before the root view is returned.
        return FragmentUserProfileBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun initEvent() {
        // EventBus throws if the same subscriber registers twice, so this method must run only
        // once per fragment instance until onDestroy unregisters.
        EventBus.getDefault().register(this)
        binding.appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            var percent = -offset.toFloat() / getDp(85)
            if (percent > 1)
                percent = 1f
            val avatarLayoutParams = (binding.ivAvatar.layoutParams as ViewGroup.MarginLayoutParams)
            avatarLayoutParams.width = (getDp(80) - (getDp(80) - getDp(40)) * percent).toInt()
            avatarLayoutParams.height = (getDp(80) - (getDp(80) - getDp(40)) * percent).toInt()
            avatarLayoutParams.topMargin = (getDp(65) - (getDp(65) - getDp(10)) * percent).toInt()
            binding.ivAvatar.layoutParams = avatarLayoutParams
            // The small sex icon and the title name fade in as the header collapses, at 0 when
            // expanded and at 1 when fully collapsed.
            binding.ivSex.alpha = percent
            binding.tvTitleName.alpha = percent
        })
        binding.ivSetting.setSafeOnClickListener {
            UserSettingDialog().show(parentFragmentManager, null)
        }
        binding.ivAvatar.setSafeOnClickListener {
            // Opens nothing when the account user or the photo is missing.
            val photo = AccountManager.getAccountUser()?.userInfo?.photo ?: return@setSafeOnClickListener
            val startRect = Rect()
            binding.ivAvatar.getGlobalVisibleRect(startRect)
            // Passes the avatar's on-screen rect as the start of the transition and a single
            // 720x720 image built from the middle-size photo URL.
            val args = Args.BrowserViewArgs(
                startRect, "from_avatar", listOf(
                    FeedContentBean(photo.middle, "image", photo.middle, 720, 720)
                )
            )
            val intent = Intent(activity, BrowserViewActivity::class.java)
            val bundle = Bundle()
            // The extra key is the class's toString() value, so the receiving side has to read it
            // under the same string.
            bundle.putParcelable(BrowserViewActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
        }

        // Tapping the name COUNTS times within DURATION ms opens the lab screen
        binding.tvName.setOnClickListener(object : View.OnClickListener {
            val COUNTS = 10
            val DURATION = 5000L
            var mHits = LongArray(COUNTS)

            @Instrumented
            override fun onClick(v: View) {
                // Keeps a sliding window of the last COUNTS tap times: older entries move left and
                // the newest goes at the end. For example, taps every 500ms put the tenth tap at
                // 4500ms, and the first entry (0ms) is within the 5000ms window, so the lab opens.
                System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
                mHits[mHits.size - 1] = SystemClock.uptimeMillis()
                if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
                    // Clears the window so the next opening needs another ten fresh taps.
                    mHits = LongArray(COUNTS)
                    startActivity(Intent(activity, LabActivity::class.java))
                }
            }
        })
        binding.tvQrCode.setSafeOnClickListener {
            val qrCodeDialog = UserQrCodeDialog()
            qrCodeDialog.show(parentFragmentManager)
        }

        binding.profileLabelTab.setSafeOnClickListener {
            binding.viewPager.currentItem = 0
        }
        binding.profileFeedTab.setSafeOnClickListener {
            binding.viewPager.currentItem = 1
        }

        // Both like rows open LikeCardListActivity. false here and true below choose the list and
        // are logged as the like_btn attribute.
        binding.myBeLikeClick.setSafeOnClickListener {
            GIOBuilder().track("profile_like_slip_card").withAttributeToString("like_btn","false").build()
            val args = Args.LikeCardListArgs(false)
            val intent = Intent(activity, LikeCardListActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(LikeCardListActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        binding.myMyLikeClick.setSafeOnClickListener {
            GIOBuilder().track("profile_like_slip_card").withAttributeToString("like_btn","true").build()
            val args = Args.LikeCardListArgs(true)
            val intent = Intent(activity, LikeCardListActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(LikeCardListActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The follow and fans rows open the same FriendActivity and differ only in the FriendArgs
        // mode.
        binding.myFollowClick.setSafeOnClickListener {
            val intent = Intent(activity, FriendActivity::class.java)
            val bundle = Bundle()
            val args = Args.FriendArgs(FriendActivity.follow)
            bundle.putParcelable(FriendActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        binding.myFansClick.setSafeOnClickListener {
            val intent = Intent(activity, FriendActivity::class.java)
            val bundle = Bundle()
            val args = Args.FriendArgs(FriendActivity.fans)
            bundle.putParcelable(FriendActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Unregistering here pairs with the register call in initEvent, so the subscribers stay active
     * for as long as the fragment instance exists.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Both like events only ask the shared view model for notification data. The views change only
     * if a LiveData observed in observeData emits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBeLik(event: BeLikEvent) {
        viewModel.getNotify()

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReadLike(event: ReadLikeEvent) {
        viewModel.getNotify()
    }

    override fun initView() {
        // Top padding equal to the status bar height keeps the content below it.
        binding.contentRoot.setPadding(0, getStatusBarHeight(), 0, 0)
        binding.ivSetting.setRadius(getDp(20))
        initSelfInfo()
        initBtnList()
        initViewPager()
        // Page 0 is already current on a new pager, so setting it fires no onPageSelected;
        // refreshTab(0) is called directly to style the tabs.
        binding.viewPager.currentItem = 0
        refreshTab(0)
        // The font is loaded from assets on every initView, and createFromAsset throws if the file
        // is missing. The same typeface goes to all five count labels.
        val type = Typeface.createFromAsset(AppContextHolder.getContext().assets, "fonts/Britanica-Heavy.ttf")
        binding.tvMyLikeCount.typeface = type
        binding.tvBeLikeCount.typeface = type
        binding.tvMyFollowCount.typeface = type
        binding.tvMyFansCount.typeface = type
        binding.tvMyFeedBeLikeCount.typeface = type
    }

    /**
     * Makes two requests in a row, the local-named call first and then getSettingGoto; observeData
     * handles whatever settingListLiveData emits.
     */
    override fun load() {
        settingViewModel.getSettingGotoFromLocal()
        settingViewModel.getSettingGoto()
    }

    override fun observeData() {
        // Both profile LiveData streams lead to the same full header refresh. They are observed
        // with the fragment itself, not the view, as lifecycle owner.
        viewModel.refreshProfileLiveData.observe(this) {
            initSelfInfo()
        }
        viewModel.refreshCountLiveData.observe(this) {
            initSelfInfo()
        }
        // An empty action list hides the row. Otherwise every model is replaced with new
        // BtnItemModel wrappers, and the invite exposure may be logged.
        settingViewModel.settingListLiveData.observe(this){ list ->
            if (list.userAction.isEmpty()) {
                binding.myProfileBtnList.visibility =View.GONE
            } else {
                binding.myProfileBtnList.visibility = View.VISIBLE
                val btnList = mutableListOf<CementModel<*>>()
                for(item in list.userAction){
                    btnList.add(BtnItemModel(item))
                }
                btnAdapter.updateDataList(btnList)
                logInviteBtnShow()
            }
        }
    }

    /**
     * An invite result re-requests the action list, so buttons such as the invite-code entry can
     * appear or disappear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteResult(event: InviteResultEvent) {
        settingViewModel.getSettingGoto()
    }

    override fun onResume() {
        super.onResume()
        // Asks for fresh user info on every resume, then logs the invite button's exposure, which
        // now passes the isResumed check.
        profileViewModel.refreshUserInfo(this)
        logInviteBtnShow()
    }
}
