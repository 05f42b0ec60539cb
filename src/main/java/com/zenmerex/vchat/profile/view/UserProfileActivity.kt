/*
 * Shows a user's profile screen. It reads a parcelled user-id or oid argument, asks
 * UserProfileViewModel to load that user, and redraws the header, the action buttons and the
 * counts each time the user LiveData emits. FollowViewModel's follow, unfollow and remove-fan
 * results change the chat and follow buttons and post EventBus events; a successful follow also
 * reloads the profile through load(). Clicks open an image viewer for the avatar, a chat, the fans
 * list or a list dialog of settings. The fragment pager is built only on the first render of a
 * non-private user, because setUserUi checks fragmentAdapter for null before building it.
 */
package com.zenmerex.vchat.profile.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.event.follow.UnFansEvent
import com.zenmerex.vchat.base.event.follow.UnFollowEvent
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.ui.BasePagerAdapter
import com.zenmerex.vchat.base.util.ShapeBackgroundUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.clearFragments
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.ActivityUserProfileBinding
import com.zenmerex.vchat.feed.view.BrowserViewActivity
import com.zenmerex.vchat.follow.FollowHelper
import com.zenmerex.vchat.follow.view.FansListActivity
import com.zenmerex.vchat.follow.viewmodel.FollowViewModel
import com.zenmerex.vchat.profile.util.ProfileUtil
import com.zenmerex.vchat.profile.viewmodel.UserProfileViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.utils.ext.startChatActivity
import app.util.AppContextHolder
import app.util.DebugLogger
import org.greenrobot.eventbus.EventBus

class UserProfileActivity : BaseImplActivity<ActivityUserProfileBinding>() {
    /**
     * Read lazily from the intent extras. When it is null, load() requests nothing, since both the
     * userId and oid branches see null.
     */
    private val args: Args.UserIdArgs? by lazyX { getParcelArgs() }
    val viewModel: UserProfileViewModel by viewModels()
    val followViewModel: FollowViewModel by viewModels()
    /**
     * Set by initViewPager or initOnlyFeedViewPager. Once it is non-null, later user emissions
     * keep the existing pager instead of building another one.
     */
    private var fragmentAdapter: BasePagerAdapter? = null
    var move: Boolean = true

    companion object {
        /**
         * Opens a profile; the args go under this class's name, where the screen reads them.
         */
        fun launch(context: Context, args: Args.UserIdArgs) {
            val intent = Intent(context, UserProfileActivity::class.java)
            // A non-Activity context such as the application context has no task to start in, so
            // Android needs FLAG_ACTIVITY_NEW_TASK or startActivity fails.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply { putParcelable(UserProfileActivity::class.java.toString(), args) })
            context.startActivity(intent)
        }

        /**
         * Packs both ids into the args. load() uses userId when it is non-empty and uses oid only
         * otherwise.
         */
        fun startActivity(context: Context, userId: String, oid: String) {
            launch(context, Args.UserIdArgs(oid = oid, userId = userId))
        }
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityUserProfileBinding = ActivityUserProfileBinding::inflate

    override fun initView() {
        clearFragments()
        // The status bar is made transparent so the layout draws under it. The title gets a top
        // margin equal to the bar height, and the coordinator gets the bar height added to its
        // existing margin, so both sit below the bar.
        StatusBarUtil.transparencyBar(this)
        binding.layoutTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin = getStatusBarHeight()
        }
        binding.coordinatorLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin += getStatusBarHeight()
        }
        binding.tvHint.setRadius(getDp(10))
        binding.tvAlreadyBlacklist.setRadius(getDp(10))
        // LinkMovementMethod makes spans in the hint text clickable, which the deny rich text set
        // in setUserUi depends on.
        binding.tvHint.movementMethod = LinkMovementMethod.getInstance()
        binding.bgButton.background = ShapeBackgroundUtil.getRoundCornerGradientDrawable(Color.TRANSPARENT, Color.TRANSPARENT, Color.WHITE, GradientDrawable.Orientation.TOP_BOTTOM)
        binding.btnAddFriend.setRadius(getDp(15))
        binding.btnStartChat.setRadius(getDp(15))
        binding.tvAlreadyBlacklist.setRadius(getDp(15))
        // The typeface is loaded from assets each time views are set up and is applied only to the
        // three count labels.
        val typeface = Typeface.createFromAsset(AppContextHolder.getContext().assets, "fonts/Britanica-Heavy.ttf")
        binding.tvBeLikeCount.typeface = typeface
        binding.tvMyFansCount.typeface = typeface
        binding.tvMyFeedBeLikeCount.typeface = typeface
    }

    override fun initEvent() {
        binding.ivBack.setSafeOnClickListener {
            finish()
        }
        binding.ivAvatar.setSafeOnClickListener {
            // The avatar's visible on-screen rectangle goes into the viewer args together with the
            // "from_avatar" tag.
            val rect = Rect()
            it.getGlobalVisibleRect(rect)
            val context: Context = this@UserProfileActivity
            // Builds a single image entry with the middle-size photo as both URLs and a fixed size
            // of 720 by 720. The URLs are empty strings if no user has loaded yet.
            val browserArgs = Args.BrowserViewArgs(rect, "from_avatar", listOf(
                FeedContentBean(
                    viewModel.userInfo?.photo?.middle ?: "",
                    "image",
                    viewModel.userInfo?.photo?.middle ?: "",
                    720,
                    720
                )
            ))
            val intent = Intent(this@UserProfileActivity, BrowserViewActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val bundle = Bundle()
            bundle.putParcelable(BrowserViewActivity::class.java.toString(), browserArgs)
            intent.putExtras(bundle)
            context.startActivity(intent)
            // Replaces the default activity transition with the fade-in and fade-out animations.
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
        }
        binding.ivCloseHint.setSafeOnClickListener {
            binding.ivCloseHint.visibility = View.GONE
            binding.tvHint.visibility = View.GONE

        }
        binding.btnAddFriend.setSafeOnClickListener{
            // Sends an empty id when no user has loaded. The outcome comes back through
            // followLiveData in observeData.
            followViewModel.follow(viewModel.userInfo?.id ?: "", viewModel.userInfo)
        }
        binding.btnStartChat.setSafeOnClickListener {
            viewModel.userInfo?.let {
                // The chat source is "group" only when this screen was opened with source "group";
                // every other case, including null args, gives "profile".
                startChatActivity(Args.ChatArgs(
                    1, it.id, source = if (args?.source == "group") {
                        "group"
                    } else {
                        "profile"
                    }))
            }
        }
        binding.tvAlreadyBlacklist.setSafeOnClickListener { }
        binding.ivSetting.setSafeOnClickListener{
            showSettingDialog()
        }
        binding.coverView.setSafeOnClickListener {
            hideCoverLayout()
        }
        binding.profileLabelTab.setSafeOnClickListener {
            // Setting currentItem fires onPageSelected in the listener added by initViewPager, and
            // that listener updates the tab highlight.
            binding.viewPager.currentItem = 0
        }
        binding.profileFeedTab.setSafeOnClickListener {
            binding.viewPager.currentItem = 1
        }
        binding.myFansClick.setSafeOnClickListener {
            val context: Context = this@UserProfileActivity
            // The fans list uses the id of the loaded user, falling back to the userId from the
            // args.
            val fansArgs = Args.FansListArgs(viewModel.userInfo?.id ?: args?.userId ?: "")
            val intent = Intent(this@UserProfileActivity, FansListActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            val bundle = Bundle()
            bundle.putParcelable(FansListActivity::class.java.toString(), fansArgs)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

    }

    override fun load() {
        // isNullOrEmpty treats a null args object, a null userId and "" alike, so the oid lookup
        // runs in all three cases. If oid is also null, nothing is requested.
        if (args?.userId.isNullOrEmpty()) {
            args?.oid?.let {
                viewModel.getUserInfoByOid(this, it)
            }
        } else {
            viewModel.getUserInfoById(this, args?.userId!!)
        }
    }

    override fun observeData() {
        // Every emission re-runs the whole of setUserUi, so reloads after follow actions redraw
        // every header field.
        viewModel.getUserInfoLiveData().observe(this) {
            setUserUi(it)
        }
        followViewModel.followLiveData.observe(this, WResultObserver(this@UserProfileActivity, {
            DebugLogger.toast(FollowHelper.getFollowToastString(followViewModel.followUserInfo))
            // Chat is allowed whenever friendStatus is 3; for any other status it is allowed only
            // if openChat is true. For example, status 3 with openChat false still shows the chat
            // button.
            val isChat = if (viewModel.userInfo?.friendStatus != 3) {
                viewModel.userInfo?.openChat == true
            } else {
                true
            }
            binding.btnStartChat.visibility = if (isChat) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // After a successful follow the follow button is always hidden, and only the chat
            // button can remain.
            binding.btnAddFriend.visibility = View.GONE
            binding.bgButton.visibility = if (isChat) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (isChat) {
                // A lone chat button gets a fixed width of 200dp instead of half the row.
                binding.btnStartChat.updateLayoutParams<LinearLayout.LayoutParams> {
                    this.width = getDp(200)
                }
            }
            // Reloads the profile after a follow, by userId or by oid as in load().
            this@UserProfileActivity.load()
        }))
        followViewModel.unfollowLiveData.observe(this, WResultObserver(this@UserProfileActivity, {
            DebugLogger.toast("取消关注成功")
            // The event carries the loaded user's id, falling back to the userId from the args,
            // then to an empty string.
            EventBus.getDefault().post(UnFollowEvent(viewModel.userInfo?.id ?: args?.userId ?: ""))
            val isChat = if (viewModel.userInfo?.friendStatus != 3) {
                viewModel.userInfo?.openChat == true
            } else {
                true
            }
            binding.btnStartChat.visibility = if (isChat) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // After an unfollow the follow button and its background are shown again, whether or
            // not chat is allowed.
            binding.btnAddFriend.visibility = View.VISIBLE
            binding.bgButton.visibility = View.VISIBLE
            when {
                isChat -> {
                    // Each button gets half of the screen width minus 45dp. For example, on a
                    // 1080px-wide screen where 45dp is 135px, each button is (1080 − 135) / 2 =
                    // 472px.
                    val with = ((UIUtils.getScreenWidth() - getDp(45)) / 2f).toInt()
                    binding.btnStartChat.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = with
                    }
                    binding.btnAddFriend.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = with
                    }
                }
                isChat -> {
                    binding.btnStartChat.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = getDp(200)
                    }
                }
                else -> {
                    binding.btnAddFriend.updateLayoutParams<LinearLayout.LayoutParams> {
                        this.width = getDp(200)
                    }
                }
            }
        }))
        followViewModel.unfansLiveData.observe(this, WResultObserver(this@UserProfileActivity, {
            DebugLogger.toast("移除粉丝成功")
            // Removing a fan only shows a toast and posts the event; no buttons change here.
            EventBus.getDefault().post(UnFansEvent(args?.userId ?: ""))
        }))
    }

    private fun initOnlyFeedViewPager(user: UserInfoBean) {
        // The tab row is hidden, so this pager only shows the pages that
        // ProfileFeedOnlyPagerAdapter supplies.
        binding.tabContainer.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        val pagesFactory = ProfileFeedOnlyPagerAdapter(this, user)
        // With this behavior, only the fragment on the visible page reaches RESUMED, and
        // off-screen pages stay at STARTED.
        fragmentAdapter = BasePagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pagesFactory)
        binding.viewPager.adapter = fragmentAdapter
    }

    private fun initViewPager(user: UserInfoBean) {
        binding.profileLabelTab.text = "标签"
        binding.profileFeedTab.text = "时刻"
        binding.tabContainer.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.VISIBLE
        val pagesFactory = ProfilePagerAdapter(this, user)
        fragmentAdapter = BasePagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pagesFactory)
        binding.viewPager.adapter = fragmentAdapter
        // Keeps the tab highlight in step with swipes as well as with tab clicks.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
            override fun onPageSelected(position: Int) {
                refreshTab(position)
            }
        })
        // ViewPager does not call onPageSelected when the current item is already 0, so
        // refreshTab(0) is called directly to set the first highlight.
        binding.viewPager.currentItem = 0
        refreshTab(0)
    }

    private fun refreshTab(position: Int) {
        // Position 0 is the label tab and any other position counts as the feed tab. The active
        // tab gets dark text and a visible indicator, and the other tab gets grey text and an
        // invisible indicator.
        if (position == 0) {
            binding.ivProfileLabelTab.visibility = View.VISIBLE
            binding.ivProfileFeedTab.visibility = View.INVISIBLE
            binding.profileLabelTab.setTextColor(Color.parseColor("#212121"))
            binding.profileFeedTab.setTextColor(Color.parseColor("#9E9E9E"))
        } else {
            binding.ivProfileLabelTab.visibility = View.INVISIBLE
            binding.ivProfileFeedTab.visibility = View.VISIBLE
            binding.profileFeedTab.setTextColor(Color.parseColor("#212121"))
            binding.profileLabelTab.setTextColor(Color.parseColor("#9E9E9E"))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setUserUi(user: UserInfoBean) {
        // For status -3 only the name, the description and the settings button change, and the
        // method returns before the pager, buttons, counts and badges are touched.
        if (user.status == -3) {
            binding.ivSetting.visibility = View.GONE
            binding.tvDisplayName.text = "[已注销]"
            binding.tvDesc.text = "该账户已注销"
            return
        }
        // Private accounts get no pager. Other users get the two-tab pager when the view model
        // reports a passed label count above zero or when the profile is the logged-in user's own;
        // otherwise they get the feed-only pager.
        if (!user.privacyAccount) {
            if (fragmentAdapter == null) {
                if (viewModel.getPassLabelCount() > 0 || user.id == AccountManager.getLoginUserId()) {
                    initViewPager(user)
                } else {
                    initOnlyFeedViewPager(user)
                }
            }
        }

        binding.ivAvatar.load(user.photo.thumbnail)
        // When a remark exists, the name field shows the remark and a nickname row shows the real
        // name. When there is no remark, that row is hidden.
        if (TextUtils.isEmpty(user.remark)) {
            binding.tvDisplayName.text = user.name
            binding.ivProfileNikeName.visibility = View.GONE
            binding.profileCityNikeName.visibility = View.GONE
        } else {
            binding.tvDisplayName.text = user.remark
            binding.ivProfileNikeName.visibility = View.VISIBLE
            binding.profileCityNikeName.text = "昵称：" + user.name
            binding.profileCityNikeName.visibility = View.VISIBLE
        }
        binding.tvDisplayName.text = user.displayName

        // A birthday of 0 is treated as unset, so the birthday icon and text are hidden.
        if (user.birthday != 0L) {
            binding.ivProfileBirthday.visibility = View.VISIBLE
            binding.profileBirthdayContent.visibility = View.VISIBLE
            binding.profileBirthdayContent.text = user.getBirthdayText("")
        } else {
            binding.ivProfileBirthday.visibility = View.GONE
            binding.profileBirthdayContent.visibility = View.GONE
        }
        val cityString = user.cityString

        // The city icon and text share one rule: both show only when cityString is non-empty.
        binding.ivProfileCity.visibility = if(cityString.isNotEmpty()) View.VISIBLE else View.GONE

        binding.profileCityContent.visibility = if(cityString.isNotEmpty()) View.VISIBLE else View.GONE
        binding.profileCityContent.text = cityString
        val sex = user.gender
        ProfileUtil.setSexResource(sex, binding.ivUserSex)
        if (TextUtils.isEmpty(user.instruction)) {
            binding.tvIntroduction.visibility = View.GONE
            binding.ivProfileInfo.visibility = View.GONE
        } else {
            binding.ivProfileInfo.visibility = View.VISIBLE
            binding.tvIntroduction.visibility = View.VISIBLE
            binding.tvIntroduction.text = user.instruction
        }
        // The work row is built by ProfileUtil and hidden when the resulting text is empty.
        val profileDesc = ProfileUtil.getProfileDescText(user)
        if (profileDesc.isEmpty()) {
            binding.ivProfileWork.visibility = View.GONE
            binding.tvDesc.visibility = View.GONE
        } else {
            binding.ivProfileWork.visibility = View.VISIBLE
            binding.tvDesc.visibility = View.VISIBLE
            binding.tvDesc.text = profileDesc
        }

        var isOfficialDesVisible = false
        // An official account shows its description in brackets and also loses the settings
        // button.
        if (user.official) { //官方认证
            binding.tvOfficialName.text = "【" + user.officialDesc + "】"
            binding.ivSetting.visibility = View.GONE
            isOfficialDesVisible = true
        }

        binding.tvOfficialName.visibility = if (isOfficialDesVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The block hint takes precedence: the deny hint is considered only when the user is not
        // blocked. The deny rich text is turned into spans by CustomMsgUtil.
        if (user.isBlock) {
            binding.ivCloseHint.visibility = View.VISIBLE
            binding.tvHint.visibility = View.VISIBLE
            binding.tvHint.text = "已将对方加入黑名单，你将不再收到对方的消息"
        } else {
            if (user.deny != null) {
                binding.ivCloseHint.visibility = View.VISIBLE
                binding.tvHint.visibility = View.VISIBLE
                binding.tvHint.movementMethod = LinkMovementMethod.getInstance()
                binding.tvHint.text = CustomMsgUtil.parseRichText(user.deny?.richText ?: "", Color.parseColor("#7b7d89"))

            } else {
                binding.ivCloseHint.visibility = View.GONE
                binding.tvHint.visibility = View.GONE
            }
        }

        // Buttons and counts are redrawn after the text fields on every non-early-return render.
        refreshChatBtn(user)
        refreshLike()

        binding.badgeView.refresh("big",user.badges)
    }

    private fun hideCoverLayout() {
        binding.coverView.visibility = View.GONE

    }

    private fun refreshLike() {
        // The count container follows the view model's isShowCountView. Each of the three count
        // groups is hidden when its value is zero or less, and its text is formatted by
        // ProfileUtil.getCountString.
        binding.likeCountContainer.visibility = if (viewModel.isShowCountView()) View.VISIBLE else View.GONE
        binding.myFansGroup.visibility = if (viewModel.getFansCount() > 0) View.VISIBLE else View.GONE
        binding.tvMyFansCount.text = ProfileUtil.getCountString(viewModel.getFansCount())
        binding.myFeedBeLikeGroup.visibility = if (viewModel.getTotalFeedBeLikeCount() > 0) View.VISIBLE else View.GONE
        binding.tvMyFeedBeLikeCount.text = ProfileUtil.getCountString(viewModel.getTotalFeedBeLikeCount())
        binding.myBeLikeGroup.visibility = if (viewModel.getTotalBeLikedCount() > 0) View.VISIBLE else View.GONE
        binding.tvBeLikeCount.text = ProfileUtil.getCountString(viewModel.getTotalBeLikedCount())
    }

    private fun refreshChatBtn(user: UserInfoBean) {
        // On the logged-in user's own profile, the else branch hides every action button and the
        // settings button.
        if (user.id != AccountManager.getLoginUserId()) {
            // A blocked user shows only the blacklist label, with no chat button, follow button or
            // button background.
            if (user.isBlock) {
                binding.bgButton.visibility = View.GONE
                binding.tvAlreadyBlacklist.visibility = View.VISIBLE
                binding.btnAddFriend.visibility = View.GONE
                binding.btnStartChat.visibility = View.GONE
            } else {
                binding.tvAlreadyBlacklist.visibility = View.GONE
                // Same chat rule as in observeData: status 3 always allows chat; any other status
                // needs openChat.
                val isChat = if (user.friendStatus != 3) {
                    user.openChat
                } else {
                    true
                }
                //显示加关注
                val isShowFollow = FollowHelper.isShowFollow(user)

                binding.btnStartChat.visibility = if (isChat) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.btnAddFriend.visibility = if (isShowFollow) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The button background shows when at least one of the two buttons is visible.
                binding.bgButton.visibility = if (isChat || isShowFollow) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                when {
                    // Both buttons split the screen width minus 45dp; a single button gets 200dp.
                    // When neither is shown, no width changes and the background stays hidden.
                    isChat && isShowFollow -> {
                        val with = ((UIUtils.getScreenWidth() - getDp(45)) / 2f).toInt()
                        binding.btnStartChat.updateLayoutParams<LinearLayout.LayoutParams> {
                            this.width = with
                        }
                        binding.btnAddFriend.updateLayoutParams<LinearLayout.LayoutParams> {
                            this.width = with
                        }
                    }
                    isChat -> {
                        binding.btnStartChat.updateLayoutParams<LinearLayout.LayoutParams> {
                            this.width = getDp(200)
                        }
                    }
                    isShowFollow -> {
                        binding.btnAddFriend.updateLayoutParams<LinearLayout.LayoutParams> {
                            this.width = getDp(200)
                        }
                    }
                }

            }
        } else {
            binding.btnAddFriend.visibility = View.GONE
            binding.btnStartChat.visibility = View.GONE
            binding.bgButton.visibility = View.GONE
            binding.ivSetting.visibility = View.GONE

        }
    }

    private fun showSettingDialog() {
        // Entries appear in the dialog in the order they are added here, and SettingDialogAction
        // handles the clicks. The oid row is added only when the LiveData already holds a user.
        val list = ArrayList<String>()
        viewModel.getUserInfoLiveData().value?.let {
            list.add("咖咖号：" + it.oid)
        }
        list.add("编辑备注")
        // friendStatus 3 adds both the unfollow and the remove-fan entries, 8 adds only unfollow,
        // and 9 adds only remove-fan. Other statuses add neither.
        if (viewModel.userInfo?.friendStatus == 3) {
            list.add("取消关注")
            list.add("移除粉丝")
        }
        if (viewModel.userInfo?.friendStatus == 8) {
            list.add("取消关注")
        }
        if (viewModel.userInfo?.friendStatus == 9) {
            list.add("移除粉丝")
        }
        // The blacklist entry switches between remove and add according to isBlock, and a null
        // user counts as not blocked.
        if (viewModel.userInfo?.isBlock == true) {
            list.add("移除黑名单")
        } else {
            list.add("加入黑名单")
        }
        // The complaint entry is always the last item.
        list.add("投诉")
        KaDialog.showListDialog(this@UserProfileActivity, list, bindData = SettingItemBinder,
            clickData = SettingDialogAction(this@UserProfileActivity))
    }


}
