/*
 * Shows a captured photo or video next to a match topic and publishes it as a moment, with
 * optional text, mood and location. `load` copies the launch args into `param` and `topicBean`,
 * shows the media and topic, preloads moods and plays the enter animation. `initEvent` calls
 * `locationClient.startLocation()` and so depends on `initView` having created the client first.
 * Publishing runs `publishMomentPre`, then a permission check, then possibly a wait in
 * `locationListener` for a fix, then `publishMoment`. The result comes back through `observeData`,
 * which plays the exit animation and opens `MatchResultActivity`. Both view models are taken from
 * `ApplicationViewModelFactory.userViewModelStore` instead of this activity's own store.
 */
package com.zenmerex.vchat.match.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelLazy
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.bean.network.match.SelectTopicBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.im.CustomMsgUtil
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.util.AnimUtils
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.anim.OnAnimationEndListener
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.permission.CommonErrorListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionListener
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.databinding.ActivityMatchPublishBinding
import com.zenmerex.vchat.feed.view.BrowserViewActivity
import com.zenmerex.vchat.match.viewmodel.MatchViewModel
import com.zenmerex.vchat.match.viewmodel.PublishViewModel
import com.zenmerex.vchat.moment.dialog.MomentLocationDialog
import com.zenmerex.vchat.moment.dialog.MomentMoodDialog
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.ext.withLocationPermission
import com.zenmerex.vchat.utils.dp
import app.util.AppContextHolder
import app.util.DebugLogger
import ui.mainthread.MainThreadPoster

class MatchPublishActivity : BaseImplActivity<ActivityMatchPublishBinding>() {

    /**
     * Read lazily from the intent's parcel. When it is null, `load` leaves `param` null and never
     * assigns `topicBean`.
     */
    private val args: Args.MatchPublishArgs? by lazyX { this.getParcelArgs() }
    /**
     * While this is null, tapping publish and tapping the media container both do nothing.
     */
    private var param: Args.MediaParam? = null
    /**
     * Values held by these view models live in the user-level store, not this activity, so
     * `onDestroy` resets privacy and mood on `viewModel` itself.
     */
    private val viewModel by ViewModelLazy(PublishViewModel::class, { ApplicationViewModelFactory.userViewModelStore }, { ApplicationViewModelFactory.viewModelFactory })
    private val matchViewModel by ViewModelLazy(MatchViewModel::class, { ApplicationViewModelFactory.userViewModelStore }, { ApplicationViewModelFactory.viewModelFactory })
    /**
     * Passed unchanged to `publishMoment`. Nothing in this class changes it except `onDestroy`,
     * which sets it back to 1.
     */
    private var momentStatus = 1
    private var selectMood: MoodBean? = null
    private var locationBean: LocationBean? = null
    lateinit var locationClient: AMapLocationClient
    private lateinit var locationOption: AMapLocationClientOption
    /**
     * Assigned by `load` from the args or by the `selectedTopic` observer. The publish success
     * callback reads it, so one of those two must have run first.
     */
    lateinit var topicBean: SelectTopicBean

    /**
     * Set by the first location callback whether or not the fix succeeded. `publishMomentPre` uses
     * it to decide whether it must wait for a fix.
     */
    var hasLocation = false
    /**
     * Set when a publish is waiting on a fix, so that `locationListener` can resume
     * `publishMomentPre` once a callback arrives.
     */
    var publishWaitLocation = false

    /**
     * Checks `PERMISSION_LOCATION` through Dexter. `KaAllPermissionListener` invokes `success` or
     * the optional `reject`, and `reject` may be null, in which case a refusal does nothing.
     */
    private fun askLocationPermission(success: () -> Unit, reject: (() -> Unit)?) {
        Dexter
            .withContext(AppContextHolder.context)
            .withPermissions(PERMISSION_LOCATION)
            .withListener(
                KaAllPermissionListener(
                    { success.invoke() },
                    { reject?.invoke() })
            )
            .withErrorListener(CommonErrorListener).check()
    }


    /**
     * Posts a one-shot `WEvent` on the shared `matchViewModel`; it is called after a successful
     * publish.
     */
    fun changeTopic() {
        matchViewModel.changeTopic.value = WEvent(true)
    }

    /**
     * Only a fix with error code 0 sends coordinates to `viewModel`. Every callback still marks
     * `hasLocation` and stops updates, so a failed fix lets a waiting publish continue without
     * updated coordinates.
     */
    private val locationListener = object : AMapLocationListener {
        override fun onLocationChanged(location: AMapLocation?) {
            if (location != null && location.errorCode == 0) {
                viewModel.updateUserLocation(location.latitude, location.longitude)
            }
            hasLocation = true
            locationClient.stopLocation()
            if (publishWaitLocation) {
                publishMomentPre()
            }
        }
    }

    /**
     * Registered as a field initializer, before the activity reaches STARTED, which
     * `registerForActivityResult` requires.
     */
    private val selectTopicLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val bean =
                result?.data?.extras?.getParcelable<SelectTopicBean>("RESULT_TOPIC_SELECTION")
            // The index falls back to 0 when the extras or the key are missing.
            val topicIndex =
                result?.data?.extras?.getInt("RESULT_TOPIC_SELECTION_INDEX", 0)
                    ?: 0
            // A result without a topic bean leaves the current selection and index untouched. A
            // new bean triggers the `selectedTopic` observer, which redisplays and saves it.
            if (bean != null) {
                matchViewModel.selectedTopic.value = bean
                matchViewModel.matchTopicIndex = topicIndex
            }
        }
    }

    override fun inflateBinding(): (LayoutInflater) -> ActivityMatchPublishBinding {
        return ActivityMatchPublishBinding::inflate
    }

    /**
     * A null bean is ignored. Each call shows one randomly chosen description line, so
     * `description` must not be empty, because `random()` throws on an empty list.
     */
    private fun displayTopic(bean: SelectTopicBean?) {
        bean ?: return
        binding.tvTopic.text = "#${bean.name}"
        val builder = CustomMsgUtil.parseRichText(
            bean.description.random(),
            Color.parseColor("#7b7d89")
        )
        binding.tvDesc.text = builder
        // Deferred by 100 ms so that `tvTopic` has laid out the new text and its `lineCount` and
        // layout are valid when `setupTopic` measures them.
        MainThreadPoster.postDelayed({ this.setupTopic() }, 100)
    }

    override fun initEvent() {
        // The arrow and the topic text open the same picker, passing the current selection so it
        // can be preselected.
        binding.ivTextArrow.setSafeOnClickListener {
            GIOBuilder().track("select_topic_btn").build()
            //跳话题主题选择页面
            val intent = Intent(this, SelectThemeActivity::class.java)
            val selectTopic = matchViewModel.selectedTopic.value
            if (selectTopic != null) {
                intent.putExtra("KEY_TOPIC_SELECT", selectTopic)
            }
            selectTopicLauncher.launch(intent)
        }

        binding.tvTopic.setSafeOnClickListener {
            GIOBuilder().track("select_topic_btn").build()
            //跳话题主题选择页面
            val intent = Intent(this, SelectThemeActivity::class.java)
            val selectTopic = matchViewModel.selectedTopic.value
            if (selectTopic != null) {
                intent.putExtra("KEY_TOPIC_SELECT", selectTopic)
            }

            selectTopicLauncher.launch(intent)
        }

        binding.ivPublish.setSafeOnClickListener {
            publishMomentPre()
        }
        binding.ivBack.setSafeOnClickListener {
            GIOBuilder().track("retake_btn").build()
            // Hides the keyboard before the exit animation starts.
            KeyBoardUtil.hideSoftKeyboardNotAlways(this, binding.etInput)
            goBack()
        }
        binding.moodLayout.setSafeOnClickListener {
            MomentMoodDialog().show(supportFragmentManager, null)
        }
        binding.layoutLocation.setSafeOnClickListener {
            // The location dialog opens only once `withLocationPermission` runs its block.
            withLocationPermission {
                MomentLocationDialog().show(supportFragmentManager, null)
            }
        }
        binding.ivClearLocation.setSafeOnClickListener {
            setLocation(null)
        }

        // Only when `checkLocationP` returns 1 is a fix requested up front, so one may already
        // exist by the time publish is pressed.
        val checkLocationP = PermissionUtil.getInstance().checkLocationP()
        if (checkLocationP == 1) {
            locationClient.startLocation()
        }

        binding.container.setSafeOnClickListener {
            //打开图片浏览
            showImageBrowser(it)
        }
    }

    /**
     * Opens the full-screen browser from the tapped view's on-screen rectangle. Photos, and videos
     * with an empty `videoCover`, use `path` as the cover; for example, a video with no cover
     * shows its own path. The type is "image" for photos, "burst_frames" for continuous shots, and
     * "video" otherwise.
     */
    private fun showImageBrowser(view: View) {
        val mediaParam = param
        if (mediaParam != null) {
            val coverUrl = if (mediaParam.isPhoto || mediaParam.videoCover.isEmpty()) mediaParam.path else mediaParam.videoCover
            val thumbRect = Rect()
            view.getGlobalVisibleRect(thumbRect)
            val type = if (mediaParam.isPhoto) {
                "image"
            } else if (mediaParam.isContinuousShooting) {
                "burst_frames"
            } else {
                "video"
            }
            val contentList = listOf(
                FeedContentBean(
                    coverUrl,
                    type,
                    mediaParam.path,
                    PREVIEW_WIDTH,
                    PREVIEW_HEIGHT,
                )
            )
            val browserArgs = Args.BrowserViewArgs(
                thumbRect,
                "from_feed",
                contentList,
                "",
                "",
                Point(),
                true,
                false
            )
            val intent = Intent(this, BrowserViewActivity::class.java)
            val bundle = Bundle()
            // The key is the class's `toString()`, so `BrowserViewActivity` must read the args
            // with that same key.
            bundle.putParcelable(BrowserViewActivity::class.java.toString(), browserArgs)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    /**
     * Creates the location client that `initEvent` and `publishMomentPre` start. High-accuracy
     * mode with an 800 ms interval keeps requesting until the listener stops it. Capping the
     * container's height at the screen width keeps the media box from growing taller than it is
     * wide.
     */
    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        locationClient = AMapLocationClient(WowoKit.app)
        locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        locationOption.interval = 800L
        locationClient.setLocationListener(locationListener)
        locationClient.setLocationOption(locationOption)
        binding.container.updateLayoutParams<ConstraintLayout.LayoutParams> {
            matchConstraintMaxHeight = screenWidth
        }
    }

    /**
     * When `args` is null, `showPicture` and `displayTopic` both receive null and show nothing.
     */
    override fun load() {
        args?.let {
            param = it.param
            topicBean = it.topic
        }


        showPicture(param)
        displayTopic(args?.topic)

        viewModel.getMoodList() //预先获取用户的心情列表
        playEnterAnimation()
    }

    /**
     * All observers are bound to this activity's lifecycle, even though the LiveData objects
     * belong to the shared view models.
     */
    override fun observeData() {
        viewModel.apply {
            publishMomentLiveData.observe(
                this@MatchPublishActivity,
                WResultObserver(this@MatchPublishActivity, { res ->
                    hideLoading()
                    DebugLogger.log("发布成功")
                    //发布成功跳转到反馈页面
                    KeyBoardUtil.hideSoftKeyboardNotAlways(this@MatchPublishActivity, binding.etInput)
                    changeTopic()
                    playExitAnimationAndDoSomething(true) {
                        val resultArg = Args.MatchResultArgs(topicBean, res.data)
                        val intent = Intent(this@MatchPublishActivity, MatchResultActivity::class.java)
                        if (this@MatchPublishActivity !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        val bundle = Bundle()
                        bundle.putParcelable(MatchResultActivity::class.java.toString(), resultArg)
                        intent.putExtras(bundle)
                        this@MatchPublishActivity.startActivity(intent)
                        // `overridePendingTransition` is called after `startActivity` and `finish`
                        // so that the fade replaces the default transition.
                        this@MatchPublishActivity.finish()
                        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                    }

                }, null, {
                    // On failure the loading indicator is hidden, and the screen stays open so the
                    // user can retry.
                    hideLoading()
                }, false)
            )
            // `EventObserver` delivers each location choice once, and `setLocation` updates both
            // the label and the clear button.
            momentLocationLiveData.observe(this@MatchPublishActivity, EventObserver({
                setLocation(it)
            }))
            momentMoodLiveData.observe(this@MatchPublishActivity, {
                selectMood = it
                // A null mood restores the default icon; otherwise the mood's image URL is loaded.
                if (selectMood == null) {
                    binding.ivMood.setImageResource(R.mipmap.ic_moment_mood)
                } else {
                    binding.ivMood.load(selectMood!!.url, "", 0, 0, 0)
                }
            })

            // Every topic change updates `topicBean`, redraws the header and saves the topic.
            matchViewModel.selectedTopic.observe(this@MatchPublishActivity) {
                topicBean = it
                displayTopic(it)
                saveTopicToMMKV(it)
            }
        }
    }

    /**
     * Serializes the topic with Moshi and stores it under "user.match.topic.json" in the per-user
     * MMKV. A blank result is not stored, and if `MMKVUser()` returns null nothing is written.
     * Exceptions are logged and swallowed, so a save failure never interrupts topic display.
     */
    private fun saveTopicToMMKV(it: SelectTopicBean) {
        try {
            val json = WowoKit.moshi.adapter(SelectTopicBean::class.java).toJson(it)
            if (!json.isBlank()) {
                MMKVUser()?.putString("user.match.topic.json",json)
            }
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }


    /**
     * Routes system back through the same animated exit as the back button.
     */
    override fun onBackPressed() {
        goBack()
    }

    /**
     * Without `hide`, the container stays in place while the other views leave, and `finish` runs
     * when the arrow animation ends.
     */
    private fun goBack() {
        playExitAnimationAndDoSomething {
            this@MatchPublishActivity.finish()
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
        }
    }

    /**
     * Null restores the placeholder label. The clear button shows only when the bean has a name,
     * so a bean with a null name is stored but looks cleared.
     */
    private fun setLocation(bean: LocationBean?) {
        locationBean = bean
        binding.tvLocation.text = bean?.name ?: "所在位置"
        binding.ivClearLocation.visibility = if (bean?.name == null) View.GONE else View.VISIBLE
    }

    /**
     * Resets the mood and privacy on the shared view model, because that model outlives this
     * screen. The listener is unregistered and the client destroyed before `super.onDestroy()`.
     */
    override fun onDestroy() {
        selectMood = null
        momentStatus = 1
        viewModel.editMomentPrivacy(true)
        viewModel.editMomentMood(null)
        locationBean = null
        locationClient.stopLocation()
        locationClient.unRegisterLocationListener(locationListener)
        locationClient.onDestroy()
        super.onDestroy()
    }

    /**
     * Animates the container's corner radius from 50dp to 158dp over 500 ms. When it ends, it
     * starts the cover wink and schedules `setupCorner`.
     */
    private fun playContainerEnterAnimation() {
        val animator = ValueAnimator.ofFloat(50.dp.toFloat(), 158.dp.toFloat()).apply {
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    playWinkAnimation()
                    setupCorner()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            addUpdateListener {
                val rd = it.animatedValue as Float
                binding.container.radius = rd
            }
        }
        animator.start()
    }

    /**
     * After 200 ms, sets the radius to half the container width, which makes a square container
     * circular; for example, a width of 300 px gives a radius of 150. A zero width, meaning not
     * laid out yet, leaves the radius unchanged.
     */
    private fun setupCorner() {
        MainThreadPoster.postDelayed({
            val width = binding.container.width
            if (width > 0) {
                binding.container.radius = (width / 2).toFloat()
            }
        }, 200)
    }

    private fun setupTopic() {
        val lineCount = binding.tvTopic.lineCount
        if (lineCount > 0) {
            binding.ivTextArrow.visibility = View.VISIBLE
            val index = (lineCount - 1).coerceAtMost(1)
            val dp = 20.dp
            val spaceX = dp + binding.tvTopic.layout.getLineWidth(index)
            val layoutParams =
                binding.ivTextArrow.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = spaceX.toInt()
            binding.ivTextArrow.layoutParams = layoutParams
        }
    }

    /**
     * Over 200 ms, moves the container 100dp up and left, fades it out and scales it to 40%.
     */
    private fun playContainerExitAnimation() {
        val translationY = ObjectAnimator.ofFloat(binding.container, "translationY", 0f, -100.dp.toFloat())
        val translationX = ObjectAnimator.ofFloat(binding.container, "translationX", 0f, -100.dp.toFloat())
        val alpha = ObjectAnimator.ofFloat(binding.container, "alpha", 1f, 0f)
        val scaleX = ObjectAnimator.ofFloat(binding.container, "scaleX", 1f, .4f)
        val scaleY = ObjectAnimator.ofFloat(binding.container, "scaleY", 1f, .4f)
        val animatorSet = AnimatorSet().apply {
            duration = 200
            playTogether(translationY, alpha, scaleX, scaleY, translationX)
        }
        animatorSet.start()
    }

    /**
     * Slides the controls in over 200 ms, then starts the radius animation.
     */
    private fun playEnterAnimation() {
        AnimUtils.showFromBottom(binding.ivPublish, 200)
        AnimUtils.showFromBottom(binding.tvPublishHint, 200)
        AnimUtils.showFromTop(binding.tvTopic, 200)
        AnimUtils.showFromTop(binding.ivTitle, 200)
        AnimUtils.showFromTop(binding.ivTextArrow, 200)
        AnimUtils.showFromTop(binding.tvDesc, 200)
        AnimUtils.showFromTop(binding.ivBack, 200)
        AnimUtils.showFromTop(binding.ivArrow, 200)
        playContainerEnterAnimation()
    }

    /**
     * Sends the trimmed input text along with the current location, mood and `momentStatus`. The
     * result arrives through `publishMomentLiveData`.
     */
    fun publishMoment(arg: Args.MediaParam){
        viewModel.publishMoment(arg, binding.etInput.text.toString().trim(), locationBean, selectMood, momentStatus)
    }

    /**
     * Only the `ivArrow` animation has an end listener, so `doSomething` runs exactly when that
     * 200 ms hide finishes. Passing `hide` true also shrinks the container, as the success path
     * does.
     */
    fun playExitAnimationAndDoSomething(hide: Boolean = false, doSomething: () -> Unit) {
        AnimUtils.hideToBottom(binding.ivPublish, false, 200, null)
        AnimUtils.hideToBottom(binding.tvPublishHint, false, 200, null)
        AnimUtils.hideToTop(binding.tvTopic, false, 200, null)
        AnimUtils.hideToTop(binding.ivTitle, false, 200, null)
        AnimUtils.hideToTop(binding.ivTextArrow, false, 200, null)
        AnimUtils.hideToTop(binding.tvDesc, false, 200, null)
        AnimUtils.hideToTop(binding.ivBack, false, 200, null)
        AnimUtils.hideToTop(binding.ivArrow, false, 200, object : OnAnimationEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                doSomething()
            }
        })

        if (hide) {
            playContainerExitAnimation()
        }
    }

    private fun playWinkAnimation() {
        binding.ivContainerCover.playAnimation()
    }

    /**
     * With a media param present: if permission is granted and no location callback has arrived
     * yet, it shows loading, starts locating and waits for the listener; otherwise it publishes
     * directly.
     */
    private fun publishMomentPre() {
        param?.let {
            askLocationPermission({
                showLoading()
                if (!hasLocation) {
                    locationClient.startLocation()
                    publishWaitLocation = true
                } else {
                    publishMoment(it)
                }
            }) {
                // On refusal, a reminder appears at most once every 48 hours, which is
                // 1000*60*60*48 = 172,800,000 ms. The timestamp is saved before the dialog shows,
                // and from that dialog the publish happens only through the right button. Within
                // the 48-hour window it publishes directly.
                val moment_location = MMKVDefault().decodeLong("app.moment.location", 0L)
                val nowTime = System.currentTimeMillis()
                if (nowTime - moment_location > 1000 * 60 * 60 * 48) {
                    MMKVDefault().encode("app.moment.location", nowTime)
                    KaDialog.showConfirmDialog(this, "提醒", "咔咔需要开启位置权限，如果不允许，将无法在照片上显示城市或者你添加的地点，也无法在聊天中发送位置消息", onRightClick = { _ ->
                        showLoading()
                        publishMoment(it)
                    })
                } else {
                    showLoading()
                    publishMoment(it)
                }
            }
        }
    }

    /**
     * Shows exactly one of the image view and the video view. A video loops with sound muted.
     */
    private fun showPicture(param: Args.MediaParam?) {
        param?.run {
            binding.ivPicture.isVisible = isPhoto
            binding.videoView.isGone = isPhoto
            if (isPhoto) {
                binding.ivPicture.load(path)
            } else {
                binding.videoView.setScaleType(25)
                binding.videoView.setLoopPlay(true)
                binding.videoView.isMuteMode = true
                binding.videoView.playVideo(path)
            }
        }
    }
}
