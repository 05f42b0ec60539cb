/*
 * Full-screen viewer that grows a content box from the tapped item's on-screen rect to a target
 * rect, pages through the passed media in a ViewPager, and shrinks the box back before closing.
 * initView reads the parcel args, computes showRect from the source type and puts the box at its
 * starting place; load then posts the enter transition, whose end clears firstShow and starts
 * video on the current page. The root tap, the close gesture and back all run the exit transition,
 * whose end calls finish. The settings dialog picks its options by source and either returns a
 * reply or retake event through setResult or saves the current media through the view model after
 * a storage permission check.
 */
package com.zenmerex.vchat.feed.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.screenHeight
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.utils.getStatusBarHeight
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionFirstListener
import com.zenmerex.vchat.databinding.ActivityBrowserViewBinding
import com.zenmerex.vchat.feed.viewmodel.BrowserViewModel
import com.zenmerex.vchat.feed.widget.FeedAlbumAdapter
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.getDp
import app.util.DebugLogger

class BrowserViewActivity : BaseImplActivity<ActivityBrowserViewBinding>() {

    /**
     * The FROM_ values are matched against args.from to choose both the target rect and the dialog
     * options; CLICK_EVENT is the result extra key whose value is one of the EVENT_ constants.
     */
    companion object {
        const val FROM_AVATAR = "from_avatar" //点击头像
        const val FROM_FEED = "from_feed"//点击动态列表
        const val FROM_CHAT_MEDIA = "from_chat_media"//聊天图片/视频消息
        const val FROM_CHAT_CAMERA_MESSAGE = "from_chat_camera_message"//拍摄消息

        const val CLICK_EVENT = "click_event"
        const val EVENT_REPLY = "event_reply"
        const val EVENT_RETAKE = "event_retake"
    }

    /**
     * Nullable: when no args are present, initView finishes at once and the adapter is never
     * created.
     */
    private val args by lazyX { getParcelArgs<Args.BrowserViewArgs>() }

    private val viewModel by viewModels<BrowserViewModel>()

    private lateinit var adapter: FeedAlbumAdapter

    /**
     * Listeners are attached in initEvent: the end of outTransition finishes the activity, and the
     * end of inTransition starts playback.
     */
    private val outTransition = AutoTransition()
    private val inTransition = AutoTransition()
    /**
     * Only its width and height size the box, because the enter layout centers the box by gravity
     * with zero margins.
     */
    private val showRect = Rect()
    /**
     * Stays true until the enter transition ends, so onResume does not start video before the box
     * has finished growing.
     */
    private var firstShow: Boolean = true

    override fun inflateBinding(): (LayoutInflater) -> ActivityBrowserViewBinding {
        return ActivityBrowserViewBinding::inflate
    }

    override fun initEvent() {
        outTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition?) {}

            override fun onTransitionCancel(transition: Transition?) {}

            override fun onTransitionEnd(transition: Transition?) {
                finish()
            }

            override fun onTransitionPause(transition: Transition?) {}

            override fun onTransitionResume(transition: Transition?) {}
        })
        inTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition?) {}

            override fun onTransitionCancel(transition: Transition?) {}

            override fun onTransitionEnd(transition: Transition?) {
                firstShow = false
                adapter.playVideo(binding.contentAlbum.currentItem)
            }

            override fun onTransitionPause(transition: Transition?) {}

            override fun onTransitionResume(transition: Transition?) {}
        })
        binding.ivSetting.setSafeOnClickListener {
            showSettingDialog()
        }
        // A tap anywhere on the root closes the viewer through the exit animation rather than
        // finishing directly.
        binding.root.setSafeOnClickListener {
            showContentExitAnimation()
        }
        binding.layoutContent.closeGestureBlock = {
            showContentExitAnimation()
        }
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        val args = args
        if (args != null) {
            val screenWidth = screenWidth
            val screenHeight = screenHeight
            adapter = FeedAlbumAdapter(args.paths)
            // Burst controls follow the starting item's type; the page listener updates them after
            // a swipe.
            binding.groupBurst.isVisible = args.paths[args.index].type == "burst_frames"
            when (args.from) {
                // Full-width square centered vertically; for a 1080x2340 screen, top is
                // (2340-1080)/2 = 630 and bottom is 1710.
                FROM_AVATAR -> {
                    showRect.left = 0
                    showRect.right = screenWidth
                    showRect.top = (screenHeight - screenWidth) / 2
                    showRect.bottom = (screenHeight + screenWidth) / 2
                }
                // A 15dp inset on each side, with a square of the remaining width centered
                // vertically.
                FROM_FEED -> {
                    showRect.left = 15.getDp()
                    showRect.right = screenWidth - 15.getDp()
                    showRect.top = (screenHeight - showRect.width()) / 2
                    showRect.bottom = (screenHeight + showRect.width()) / 2
                }
                FROM_CHAT_MEDIA -> {
                    adapter.needCookie = true
                    // Fits the media's aspect ratio into the screen. Media 1080x1920 (0.5625) on a
                    // 1080x2340 screen (about 0.4615) takes the else branch: full width, height
                    // 1920, top 210. Media 720x1920 (0.375) takes full height instead, with width
                    // 877, left 101 and right 978.
                    val mediaRatio = args.mediaSize.x / args.mediaSize.y.toFloat()
                    val screenRatio = screenWidth / screenHeight.toFloat()
                    if (mediaRatio < screenRatio) {
                        showRect.top = 0
                        showRect.bottom = screenHeight
                        val width = (mediaRatio * screenHeight).toInt()
                        showRect.left = (screenWidth - width) / 2
                        showRect.right = (screenWidth + width) / 2
                    } else {
                        showRect.left = 0
                        showRect.right = screenWidth
                        val height = (screenWidth / mediaRatio).toInt()
                        showRect.top = (screenHeight - height) / 2
                        showRect.bottom = (screenHeight + height) / 2
                    }
                }
                FROM_CHAT_CAMERA_MESSAGE -> {
                    adapter.needCookie = true
                    showRect.left = 15.getDp()
                    showRect.right = screenWidth - 15.getDp()
                    showRect.top = (screenHeight - showRect.width()) / 2
                    showRect.bottom = (screenHeight + showRect.width()) / 2
                    // Text is shown only for non-empty content; showRight picks the "to" avatar
                    // and text views over the "from" pair, and the top margin of the status bar
                    // height keeps the text below the transparent status bar.
                    if (!TextUtils.isEmpty(args.content)) {
                        //显示文字消息
                        if (args.showRight) {
                            binding.ivToAvatar.isVisible = true
                            binding.tvToContent.isVisible = true
                            binding.tvToContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = getStatusBarHeight()
                            }
                            binding.ivToAvatar.load(args.userAvatar)
                            binding.tvToContent.isVisible = true
                            binding.tvToContent.text = args.content
                        } else {
                            binding.ivFromAvatar.isVisible = true
                            binding.tvFromContent.isVisible = true
                            binding.tvFromContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                topMargin = getStatusBarHeight()
                            }
                            binding.ivFromAvatar.load(args.userAvatar)
                            binding.tvFromContent.apply {
                                isVisible = true
                                text = args.content
                            }
                        }
                    }
                }
            }
            binding.contentAlbum.adapter = adapter
            // The page is set without animation before the listener is added, so this initial
            // selection never reaches onAlbumChangeCallback.
            binding.contentAlbum.setCurrentItem(args.index, false)
            binding.contentAlbum.addOnPageChangeListener(onAlbumChangeCallback)
            binding.ivSetting.isVisible = args.showMore
            // Places the box at its start position so the enter transition grows it from there.
            setContentInitialLocation()
        } else {
            finish()
        }
        // Runs even after finish() when args are missing.
        binding.layoutContent.setRadius(10.getDp())
        binding.layoutBurstBg.setRadius(10.getDp())
        binding.dragShowView.muteVideo = false
        // The adapter exists only when args were present.
        if (::adapter.isInitialized) {
            adapter.muteVideo = false
        } else {
            DebugLogger.log("图片浏览数据错误")
        }
    }

    override fun load() {
        // Posting lets the first layout with the initial placement happen before the transition
        // records its start state.
        binding.contentAlbum.post {
            showContentEnterAnimation()
        }
    }

    override fun observeData() {
        // The loading indicator mirrors the view model's save state.
        viewModel.showSaveLoadingLiveData.observe(this, Observer {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
    }

    /**
     * Back does not finish directly; finish runs once outTransition ends.
     */
    override fun onBackPressed() {
        showContentExitAnimation()
    }

    override fun onPause() {
        // Videos are released on every pause, and onResume restarts the current page unless the
        // enter transition has not yet ended.
        adapter.releaseAllVideo()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (!firstShow) {
            binding.contentAlbum.post {
                adapter.playVideo(binding.contentAlbum.currentItem)
            }
        }
    }

    fun saveMedia() {
        // Both storage permissions are requested; the first and third callbacks both save the
        // current page's url, while the second only logs.
        Dexter.withContext(applicationContext).withPermissions(*arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        )).withListener(KaAllPermissionFirstListener(listOf("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"), {
            args?.run {
                viewModel.saveMedia(paths[binding.contentAlbum.currentItem].url)
            }
        }, {
            DebugLogger.log("请同意app使用外部存储权限")
        }, {
            args?.run {
                viewModel.saveMedia(paths[binding.contentAlbum.currentItem].url)
            }
        })).check()
    }

    private val onAlbumChangeCallback: ViewPager.OnPageChangeListener =
            object : ViewPager.SimpleOnPageChangeListener() {
                // Last scroll state reported by the pager.
                private var state: Int = 0

                override fun onPageScrollStateChanged(state: Int) {
                    this.state = state
                }

                @SuppressLint("SetTextI18n")
                override fun onPageSelected(position: Int) {
                    // A selection is acted on only while a drag or settle is in progress, so a
                    // selection made while idle, such as an unanimated setCurrentItem, does not
                    // restart video or change the burst controls.
                    if (state != ViewPager.SCROLL_STATE_IDLE) {
                        adapter.playVideo(position)
                        binding.groupBurst.isVisible = args?.paths?.get(position)?.type == "burst_frames"
                    }
                }
            }

    private fun setContentInitialLocation() {
        args?.run {
            binding.layoutContent.updateLayoutParams<FrameLayout.LayoutParams> {
                // An empty source rect has no place to shrink back to, so the box becomes half of
                // showRect, centered; for a 1050x1050 showRect that is 525x525 in the middle of
                // the screen.
                if (initRect.width() == 0 && initRect.height() == 0) {
                    gravity = Gravity.CENTER
                    width = showRect.width() / 2
                    height = showRect.height() / 2
                    marginStart = 0
                    topMargin = 0
                } else {
                    // No gravity lets the margins place the box at the source rect's top-left
                    // corner in screen coordinates.
                    gravity = Gravity.NO_GRAVITY
                    width = initRect.width()
                    height = initRect.height()
                    marginStart = initRect.left
                    topMargin = initRect.top
                }
            }
        }
    }

    private fun showContentEnterAnimation() {
        // The transition records the current layout, and the parameter changes below then animate
        // to the centered showRect size.
        TransitionManager.beginDelayedTransition(binding.root, inTransition)
        binding.layoutContent.updateLayoutParams<FrameLayout.LayoutParams> {
            gravity = Gravity.CENTER
            width = showRect.width()
            height = showRect.height()
            marginStart = 0
            topMargin = 0
        }
    }

    private fun showContentExitAnimation() {
        // Animates back to the initial placement; outTransition's end listener then finishes.
        TransitionManager.beginDelayedTransition(binding.root, outTransition)
        setContentInitialLocation()
    }

    private fun showSettingDialog() {
        // Options depend on source: avatar and feed offer only save; chat media offers reply and
        // save, plus recall when showRight; a camera message offers reply, plus save and recall
        // when showRight.
        val optionList = arrayListOf<String>()
        args?.run {
            when (from) {
                FROM_AVATAR -> {
                    optionList.add("保存")
                }
                FROM_FEED -> {
                    optionList.add("保存")
                }
                FROM_CHAT_MEDIA -> {
                    optionList.add("回复")
                    optionList.add("保存")
                    if (showRight) {
                        optionList.add("撤回")
                    }
                }
                FROM_CHAT_CAMERA_MESSAGE -> {
                    optionList.add("回复")
                    if (showRight) {
                        optionList.add("保存")
                        optionList.add("撤回")
                    }
                }
            }
        }
        KaDialog.showListDialog(this, optionList, false,
                { holder, _, item ->
                    holder?.setText(R.id.text, item)
                }, { _, item, _ ->
            when (item) {
                "保存" -> {
                    saveMedia()
                }
                "回复" -> {
                    // Returns the reply event to the caller and finishes without the exit
                    // animation.
                    setResult(Activity.RESULT_OK, Intent().putExtra(CLICK_EVENT, EVENT_REPLY))
                    finish()
                }
                "撤回" -> {
                    // Confirmation step: only the right-hand button sets the retake result and
                    // finishes.
                    KaDialog.showNormalDialog(this, "确定撤回吗？", "将从所有人的对话记录中删除这条消息",
                            "保留", "撤回",
                            onRightClick = {
                                setResult(Activity.RESULT_OK, Intent().putExtra(CLICK_EVENT, EVENT_RETAKE))
                                finish()
                            })
                }
            }
        })
    }

    override fun finish() {
        super.finish()
        // Applied after super.finish, so every close path, including the exit transition's end and
        // the dialog results, fades out.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }
}
