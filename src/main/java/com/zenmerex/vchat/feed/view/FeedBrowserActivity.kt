/*
 * Shows a list of media paths full screen, growing a content area from a starting rectangle into a
 * screen-width square and shrinking it back before closing. initView builds the pager adapter and
 * places the content at its start spot, then load posts the enter transition. When that transition
 * ends, firstShow is cleared and the current page's video starts. Every exit path (a tap on the
 * root, a single tap on an item, back, or the close gesture) runs the out transition, and its end
 * calls finish. Video is released on pause and restarted on resume only after the first show, and
 * saving asks for storage permissions before handing the current page's url to the view model.
 */
package com.zenmerex.vchat.feed.view

import android.annotation.SuppressLint
import android.graphics.Rect
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.util.DebugLogger
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.screenHeight
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionFirstListener
import com.zenmerex.vchat.databinding.ActivityFeedBrowserViewBinding
import com.zenmerex.vchat.feed.viewmodel.BrowserViewModel
import com.zenmerex.vchat.feed.widget.FeedAlbumAdapter
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog

class FeedBrowserActivity : BaseImplActivity<ActivityFeedBrowserViewBinding>() {
    override fun inflateBinding(): (LayoutInflater) -> ActivityFeedBrowserViewBinding {
        return ActivityFeedBrowserViewBinding::inflate
    }

    /**
     * The cast is to a nullable type, so missing parcel data gives null, and initView then
     * finishes at once.
     */
    private val args by lazyX { parcelArgs as Args.BrowserViewArgs? }
    private val viewModel: BrowserViewModel by viewModels()

    /**
     * The listener added in initEvent calls finish when this transition ends, so the screen closes
     * only after the shrink animation completes.
     */
    private val outTransition = AutoTransition()
    private val inTransition = AutoTransition()

    private val showRect = Rect()

    /**
     * Stays true until the enter transition ends, so onResume does not start a video while the
     * first enter animation is still running.
     */
    private var firstShow = true

    /**
     * Assigned only when args is non-null, yet onPause, onResume and the transition and page
     * listeners read it directly.
     */
    lateinit var adapter: FeedAlbumAdapter

    override fun initEvent() {
        outTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                finish()
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }

        })
        inTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
            }

            override fun onTransitionEnd(transition: Transition) {
                firstShow = false
                adapter.playVideo(binding.contentAlbum.currentItem)
            }

            override fun onTransitionCancel(transition: Transition) {
            }

            override fun onTransitionPause(transition: Transition) {
            }

            override fun onTransitionResume(transition: Transition) {
            }
        })
        binding.ivSetting.setSafeOnClickListener {
            showSettingDialog()
        }
        binding.root.setSafeOnClickListener {
            showContentExitAnimation()
        }
        binding.layoutContent.closeGestureBlock = {
            showContentExitAnimation()
        }
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        val argPacket = args
        if (argPacket == null) {
            finish()
        } else {
            // For example, on a 1080 by 1920 screen, showRect spans top 420 to bottom 1500, giving
            // a 1080 by 1080 square centred vertically.
            val screenWidth = screenWidth
            val screenHeight = screenHeight
            adapter = FeedAlbumAdapter(argPacket.paths,
                {
                    // 单点退出
                    showContentExitAnimation()
                },
                {
                    // This lambda returns true whether or not showSetting allows the dialog.
                    if (args?.showSetting == true) {
                        showSettingDialog()
                    }
                    true
                }
            )
            showRect.left = 0
            showRect.right = screenWidth
            showRect.top = (screenHeight - screenWidth) / 2
            showRect.bottom = (screenHeight + screenWidth) / 2
            binding.contentAlbum.adapter = adapter
            // Jumps without smooth scrolling before the page listener is added, so this first
            // selection does not reach onAlbumChangeCallback.
            binding.contentAlbum.setCurrentItem(argPacket.index, false)
            binding.contentAlbum.addOnPageChangeListener(onAlbumChangeCallback)
            // Puts the content at its start spot so that the posted enter transition animates away
            // from it.
            setContentInitialLocation()
        }
        binding.dragShowView.muteVideo = false
        // The adapter is missing when args was null, and only this branch guards against that.
        if (this::adapter.isInitialized) {
            adapter.muteVideo = false
        } else {
            DebugLogger.log("图片浏览数据错误")
        }
    }

    override fun observeData() {
        viewModel.showSaveLoadingLiveData.observe(this, {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        })
    }

    override fun load() {
        // Posting waits until the view has been laid out at its start position, so the delayed
        // transition has a starting layout to animate from.
        binding.contentAlbum.post {
            showContentEnterAnimation()
        }
    }

    override fun onBackPressed() {
        showContentExitAnimation()
    }

    override fun onPause() {
        // All video is released before the superclass pause, and onResume starts only the current
        // page again.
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

    /**
     * 外部选项： 保存
     */
    private fun showSettingDialog() {
        // The click handler matches the same literal text, so a changed label must be changed in
        // both places.
        val items = ArrayList<String>().apply {
            add("保存")
        }
        KaDialog.showListDialog(this@FeedBrowserActivity,
            items,
            bindData = { holder, _, item ->
                holder?.setText(R.id.text, item)
            },
            clickData = { _, text, _ ->
                when (text) {
                    "保存" -> {
                        saveMedia()
                    }
                }
            }
        )
    }

    /**
     * 页面变化时 播放 视频
     */
    private val onAlbumChangeCallback = object : ViewPager.SimpleOnPageChangeListener() {
        // Holds the last scroll state, so onPageSelected plays a video only while the pager is not
        // idle, which is the case during a user swipe.
        private var state = 0
        override fun onPageScrollStateChanged(state: Int) {
            this.state = state
        }

        @SuppressLint("SetTextI18n")
        override fun onPageSelected(position: Int) {
            if (state != ViewPager.SCROLL_STATE_IDLE) {
                adapter.playVideo(position)
            }
        }
    }

    /**
     * 身份变换动画
     * 从小窗口 变换到 全屏显示
     */
    private fun showContentEnterAnimation() {
        // The transition records the current bounds, and the layout param changes below are then
        // animated on the next layout pass.
        TransitionManager.beginDelayedTransition(binding.root, inTransition)
        val layoutContent = binding.layoutContent
        layoutContent.layoutParams = (layoutContent.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = Gravity.CENTER
            width = showRect.width()
            height = showRect.height()
            marginStart = 0
            topMargin = 0
        }
    }

    /**
     * 从全屏显示 到 小窗口
     */
    private fun showContentExitAnimation() {
        TransitionManager.beginDelayedTransition(binding.root, outTransition)
        setContentInitialLocation()
    }

    /**
     * 将内容区设置到 起始位置
     */
    private fun setContentInitialLocation() {
        val argPacket = args
        if (argPacket != null) {
            val layoutContent = binding.layoutContent
            layoutContent.layoutParams = (layoutContent.layoutParams as FrameLayout.LayoutParams).apply {
                // A zero-size initRect means there is no source rectangle. The content then starts
                // centred at half of showRect, for example 540 by 540 for a 1080 square.
                if (argPacket.initRect.width() == 0 && argPacket.initRect.height() == 0) {
                    gravity = Gravity.CENTER
                    width = showRect.width() / 2
                    height = showRect.height() / 2
                    marginStart = 0
                    topMargin = 0
                } else {
                    // Otherwise the content sits at the source rectangle's left and top margins,
                    // and it needs NO_GRAVITY so those margins take effect.
                    gravity = Gravity.NO_GRAVITY
                    width = argPacket.initRect.width()
                    height = argPacket.initRect.height()
                    marginStart = argPacket.initRect.left
                    topMargin = argPacket.initRect.top
                }
            }
        }
    }

    private fun saveMedia() {
        // The first and third listener callbacks both save the current page's url, and the second
        // only logs a request for storage permission.
        Dexter.withContext(applicationContext).withPermissions(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
            .withListener(KaAllPermissionFirstListener(listOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ), {
                permissions -> args?.let {
                    // Uses the pager's current page as the index into paths.
                    viewModel.saveMedia(it.paths[binding.contentAlbum.currentItem].url)
                }
            }, {
                permissions -> DebugLogger.log("请同意app使用外部存储权限")
            }, {
                permissions -> args?.let {
                    viewModel.saveMedia(it.paths[binding.contentAlbum.currentItem].url)
                }
            }))
            .check()
    }



    override fun finish() {
        super.finish()
        // Called right after super.finish so the fade animations replace the default exit
        // animation.
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }
}
