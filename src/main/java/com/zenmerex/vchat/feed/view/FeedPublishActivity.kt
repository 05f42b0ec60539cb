/*
 * Runs the screen for publishing one captured photo or video as a feed post: it previews the
 * media, collects text, mood, place, label and a visibility toggle, then sends everything to
 * FeedPublishViewModel.publishFeed. Mood and place are picked in dialogs and come back through
 * LiveData on the PublishViewModel shared via singleUserViewModels. onDestroy resets that shared
 * state. The publish result picks the feedback shown, may open MainActivity, stores the publish
 * time and finishes the screen. load must set param before showPicture runs, and publishing does
 * nothing while param is null.
 */
package com.zenmerex.vchat.feed.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.PERMISSION_LOCATION
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.bean.network.FeedContentBean
import com.zenmerex.vchat.base.bean.network.LocationBean
import com.zenmerex.vchat.base.bean.network.MoodBean
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.allSetSafeClick
import com.zenmerex.vchat.base.util.ext.lazyX
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.singleUserViewModels
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.base.util.permission.CommonErrorListener
import com.zenmerex.vchat.base.util.permission.KaAllPermissionListener
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.databinding.ActivityFeedPublishBinding
import com.zenmerex.vchat.feed.util.FeedUtil
import com.zenmerex.vchat.feed.viewmodel.FeedPublishViewModel
import com.zenmerex.vchat.label.showLightDialog
import com.zenmerex.vchat.match.viewmodel.MatchViewModel
import com.zenmerex.vchat.match.viewmodel.PublishViewModel
import com.zenmerex.vchat.moment.dialog.MomentLocationDialog
import com.zenmerex.vchat.moment.dialog.MomentMoodDialog
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.LocationHelper
import com.zenmerex.vchat.utils.dp
import com.zenmerex.vchat.utils.ext.withLocationPermission
import app.util.AppContextHolder
import base.kit.common.ui.Toaster

/**
 * Overrides the BaseImplActivity hooks inflateBinding, observeData, load, initView and initEvent;
 * the base class decides when they run.
 */
class FeedPublishActivity : BaseImplActivity<ActivityFeedPublishBinding>() {
    var labelDetailBean: LabelDetailBean? = null
    /**
     * Parcelled launch arguments, or null when none were passed; every read uses a safe call, so
     * missing args leave param, label, source and md5 unset.
     */
    private val args by lazyX { parcelArgs as Args.FeedPublishArgs? }
    /**
     * Shared through singleUserViewModels, so the mood and location dialogs deliver their picks
     * through this instance's LiveData.
     */
    private val viewModel: PublishViewModel by singleUserViewModels()
    private val feedPublishViewModel: FeedPublishViewModel by viewModels()
    private val matchViewModel: MatchViewModel by singleUserViewModels()
    /**
     * The media to publish; while it is null, publishMomentPre, showImageBrowser and showPicture
     * all return without doing anything.
     */
    private var param: Args.MediaParam? = null
    private var momentStatus = 1
    private var locationBean: LocationBean? = null
    var publishWaitLocation: Boolean = false
    var userLocation: AMapLocation? = null
    private var selectMood: MoodBean? = null
    /**
     * Keeps only the latest fix; a failure leaves userLocation unchanged, so publishMoment may
     * send null latitude and longitude.
     */
    val locationListener = object : LocationHelper.LocationListener {
        override fun locationSuccess(location: AMapLocation) {
            userLocation = location
            hasLocation = true
        }

        override fun locationFail() {}
    }
    var hasLocation = false
    /**
     * Toggled between 1 and 0 by the limit row and sent to publishFeed unchanged; it stays 1 when
     * that row is hidden.
     */
    var limit = 1

    override fun inflateBinding(): (LayoutInflater) -> ActivityFeedPublishBinding = ActivityFeedPublishBinding::inflate

    private fun askLocationPermission(granted: () -> Unit, denied: () -> Unit) {
        Dexter.withContext(AppContextHolder.context).withPermissions(PERMISSION_LOCATION).withListener(KaAllPermissionListener({ granted() },
            { denied() })).withErrorListener(CommonErrorListener).check()
    }

    override fun observeData() {
        // Both the success lambda and the third argument hide the loading indicator.
        feedPublishViewModel.publishFeedLiveData.observe(this, WResultObserver(this, { result ->
            hideLoading()
            // A "dialog" operation shows its dialog payload, and "toast" shows its text or the
            // default message when the text is null. Any other type, including a null operation,
            // shows the default message.
            when (result.data.operation?.type) {
                "dialog" -> {
                    result.data.operation?.dialog?.let { showLightDialog(it) }
                }
                "toast" -> {
                    Toaster.log(result.data.operation?.toast ?: "发布成功")
                }
                else -> {
                    Toaster.log("发布成功")
                }
            }
            KeyBoardUtil.hideSoftKeyboardNotAlways(this@FeedPublishActivity, binding.etInput)
            // Only the "kafka" source opens MainActivity with MainArgs(0), keyed by the class's
            // toString, the same key scheme used for the browser screen.
            if (args?.source == "kafka") {
                val context: Context = this@FeedPublishActivity
                val mainArgs = Args.MainArgs(0)
                val intent = Intent(this@FeedPublishActivity, MainActivity::class.java)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val bundle = Bundle()
                bundle.putParcelable(MainActivity::class.java.toString(), mainArgs)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            // The publish time goes to per-user MMKV under this key; the write is skipped when
            // MMKVUser() returns null.
            MMKVUser()?.encode("user.feed.publish.success.time.v2", System.currentTimeMillis())
            finish()
        }, null, {
            hideLoading()
        }, false))
        viewModel.momentLocationLiveData.observe(this, EventObserver { locationBean ->
            setLocation(locationBean)
        })
        viewModel.momentMoodLiveData.observe(this) { moodBean ->
            selectMood = moodBean
            // A null mood restores the default icon and placeholder text; otherwise the mood's
            // name and image are shown.
            if (selectMood == null) {
                binding.ivMood.setImageResource(R.drawable.ic_feed_publish_mood)
                binding.moodText.text = "心情"
            } else {
                binding.moodText.text = selectMood!!.name
                binding.ivMood.load(selectMood!!.url)
            }
        }
    }

    override fun load() {
        args?.let {
            param = it.param
        }
        labelDetailBean = args?.labelDetailBean
        // labelDetailBean may be null here; refreshLabel then falls back to its default text.
        refreshLabel()
        showPicture(param)
        viewModel.getMoodList()
    }

    internal fun refreshLabel() {
        binding.feedPublishLabelContent.visibility = View.VISIBLE
        binding.feedPublishLabelImage.visibility = View.VISIBLE
        binding.feedPublishLabelArrow.visibility = View.VISIBLE
        // Falls back to the default text when the name is null or empty.
        binding.feedPublishLabelContent.text =
            if (labelDetailBean?.name.isNullOrEmpty()) "随手拍" else labelDetailBean?.name
    }

    override fun initView() {
        // Caps the preview container's width at the screen width.
        val params = binding.container.layoutParams as ConstraintLayout.LayoutParams
        params.matchConstraintMaxWidth = screenWidth
        binding.container.layoutParams = params
        binding.feedPublishTime.text = FeedUtil.getFeedShowTimeString(System.currentTimeMillis())
        KeyBoardUtil.showSoftKeyboardForce(this, binding.etInput)
        // The visibility toggle row appears only for the "message_frame" source.
        binding.feedPublishLimitContainer.visibility = if (args?.source == "message_frame") View.VISIBLE else View.GONE
        binding.ivPublish.setRadius(10.dp)

    }

    private fun showImageBrowser(it: View) {
        if (param == null) return
        val viewRect = android.graphics.Rect()
        it.getGlobalVisibleRect(viewRect)
        // Photo gives "image"; a non-photo from continuous shooting gives "burst_frames"; anything
        // else gives "video". For a video with an empty cover, the type is "video" and the url
        // falls back to path.
        val type = if (param!!.isPhoto) "image" else if (param!!.isContinuousShooting) "burst_frames" else "video"
        val url = if (param!!.isPhoto) param!!.path else if (param!!.videoCover.isEmpty()) param!!.path else param!!.videoCover
        val list = listOf(FeedContentBean(url, type, param!!.path, PREVIEW_WIDTH, PREVIEW_HEIGHT))
        // viewRect holds the tapped view's on-screen bounds and goes to the browser with the
        // single preview item.
        val arg = Args.BrowserViewArgs(viewRect, paths = list)
        val intent = Intent(this, FeedBrowserActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable(FeedBrowserActivity::class.java.toString(), arg)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    override fun initEvent() {
        binding.feedPublishBack.setSafeOnClickListener {
            onBack()
        }
        binding.ivPublish.setSafeOnClickListener {
            // The tap is tracked before publishing starts.
            GIOBuilder().track("real_shot_square_publish_btn").build()
            publishMomentPre()
        }

        binding.feedPublishLimitContainer.setSafeOnClickListener {
            // Each tap flips the value, 1 to 0 to 1.
            limit = if (limit == 1) 0 else 1
        }

        binding.feedPublishMoodContainer.setSafeOnClickListener {
            MomentMoodDialog().show(supportFragmentManager, null)
        }

        // Tapping the location row opens the place picker; tapping the clear icon resets the
        // location to null.
        binding.feedPublishLocationContainer.setSafeOnClickListener {
            withLocationPermission {
                MomentLocationDialog().show(supportFragmentManager, null)
            }
        }
        binding.ivClearLocation.setSafeOnClickListener {
            setLocation(null)
        }

        // Location updates start only when checkLocationP returns 1; otherwise userLocation stays
        // null for the publish call.
        if (PermissionUtil.getInstance().checkLocationP() == 1) {
            LocationHelper.startLocation(locationListener)
        }
        binding.container.setSafeOnClickListener {
            showImageBrowser(it)
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
        // Swallows clicks on the cover so they don't reach the views below
        binding.feedPublishCover.setSafeOnClickListener {
        }

        // A tap on any of the three label views reruns refreshLabel.
        allSetSafeClick(binding.feedPublishLabelImage, binding.feedPublishLabelContent, binding.feedPublishLabelArrow) {
            refreshLabel()
        }
    }

    private fun changeTopic() {
        matchViewModel.matchTopicIndex++
    }

    private fun onBack() {
        // The left button finishes the screen without publishing; the right button closes the
        // dialog and keeps editing.
        KaDialog.showNormalDialog(this, "要放弃这次发布吗？", "",
            "放弃", "继续编辑", onLeftClick = {
                this.finish()
            },
            rightTextColor = "#FF00D381")
    }

    internal fun publishMomentPre(){
        // Permission is requested, but both callbacks publish, so the post goes out whether it is
        // granted or denied. Only the coordinates already held in userLocation are sent.
        param?.let { param->
            askLocationPermission({
                publishMoment(param)
            }, {
                publishMoment(param)
            })
        }
    }

    internal fun publishMoment(param: Args.MediaParam) {
        // The text is trimmed, and a missing source or md5 is sent as an empty string.
        feedPublishViewModel.publishFeed(param,
            binding.etInput.text.toString().trim(), locationBean, userLocation?.latitude, userLocation?.longitude, selectMood, limit, labelDetailBean, args?.source
            ?: "", args?.md5 ?: "")
    }

    override fun onDestroy() {
        // Resets the shared PublishViewModel to privacy true and no mood so a later publish screen
        // does not inherit them. It also unregisters the location listener before super.onDestroy.
        selectMood = null
        momentStatus = 1
        with(viewModel) {
            editMomentPrivacy(true)
            editMomentMood(null)
        }
        locationBean = null
        LocationHelper.pageOnDestroy(locationListener)
        super.onDestroy()
    }

    private fun setLocation(locationBean: LocationBean?) {
        this.locationBean = locationBean
        binding.feedPublishLocationIcon.run {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // A named place moves the icon left with a 10dp start margin; without a name, the
                // bias goes back to 0.5 with no margin.
                it.horizontalBias = if (locationBean?.name != null) 0f else 0.5f
                it.marginStart = if (locationBean?.name != null) 10.dp else 0
                layoutParams = it
            }

        }
        binding.tvLocation.text = locationBean?.name ?: "所在位置"
        // The clear icon shows only while a named place is set.
        binding.ivClearLocation.isVisible = locationBean?.name != null
    }

    private fun showPicture(param: Args.MediaParam?) {
        if (param == null) return
        // Photos load into ivPicture; anything else plays in videoView, looped and muted.
        binding.ivPicture.isVisible = param.isPhoto
        binding.videoView.isVisible = !param.isPhoto
        if (param.isPhoto) binding.ivPicture.load(param.path)
        else {
            binding.videoView.setScaleType(25)
            binding.videoView.setLoopPlay(true)
            binding.videoView.isMuteMode = true
            binding.videoView.playVideo(param.path)
        }
    }

    /**
     * Back presses go through the same confirm dialog, so the screen never closes without
     * confirmation.
     */
    override fun onBackPressed() {
        onBack()
    }
}
