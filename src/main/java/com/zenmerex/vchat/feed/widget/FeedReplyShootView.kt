/*
 * Hosts the photo and video capture panel for replying to a feed item, turning gestures from the
 * record layout into calls on the public listener properties. initView stores the feed, sets a
 * prompt that depends on the author's gender and may show a shooting guide for five seconds.
 * Starting a recording hides that guide and switches the panel into a timer state. Finishing or
 * cancelling a recording switches it back to idle. The init blocks must keep their order, because
 * the listeners attached in the last block use the animations loaded in the block before it.
 */
package com.zenmerex.vchat.feed.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.FeedDetailBean
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.base.util.task.delayOnLifecycle
import com.zenmerex.vchat.chat.view.ChatRecordLayout
import com.zenmerex.vchat.databinding.LayoutFeedReplyShootBinding
import com.zenmerex.vchat.feed.util.FeedGuideHelper
import com.zenmerex.vchat.utils.getDp
import ui.mainthread.MainThreadPoster
import java.text.SimpleDateFormat
import java.util.TimeZone

open class FeedReplyShootView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Inflated and attached during construction, so the binding exists before any init block runs.
     */
    val binding = LayoutFeedReplyShootBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 录制最大进度
     */
    private val maxProgress = 30_000L

    /**
     * 点击关闭监听
     */
    var closeListener: (() -> Unit)? = null

    /**
     * 拍照监听
     */
    var takePhotoListener: (() -> Unit)? = null

    /**
     * 取消视频监听
     */
    var recordCancelListener: (() -> Unit)? = null
    /**
     * Feed 回复时录制视频开始
     */
    var recordStartListener: ((Long) -> Unit)? = null

    /**
     * Feed 回复时录制视频结束
     */
    var recordEndListener: ((Long) -> Unit)? = null

    /**
     * Set only by onRecordFinish and never reset, so after a cancel it still holds the previous
     * finished recording's time.
     */
    var recordTime = 0L

    /**
     * Feed Detail Bean
     */
    var feed: FeedDetailBean? = null

    /**
     * Used as the key for dropping pending main-thread callbacks, both on detach and when the
     * guide is hidden.
     */
    private val tag = "FeedReplyShootView"

    /**
     * DateFormat treats a number as epoch milliseconds, and UTC removes any zone offset, so a
     * duration formats directly: 65_000 gives "01:05". Only minutes and seconds are shown, so
     * 3_600_000 would give "00:00".
     */
    @SuppressLint("SimpleDateFormat")
    val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    private val onRecordListener: ChatRecordLayout.OnRecordListener = object : ChatRecordLayout.OnRecordListener {
        override fun onUpCancelPrompt() {
            // The two prompt callbacks overwrite tvPrompt, and setProgressViewVisible(false)
            // restores the feed prompt afterwards.
            binding.tvPrompt.text = "上滑以取消录制"
        }

        override fun onReleaseCancelPrompt() {
            binding.tvPrompt.text = "松开以取消录制"
        }

        // The 30_000 limit goes to recordStartListener before the panel switches into its
        // recording state.
        override fun onStartRecord() {
            hideGuide()
            recordStartListener?.invoke(maxProgress)
            setProgressViewVisible(true)
        }

        override fun onProgress(progress: Long) {
            binding.progressView.text = formatter.format(progress)
        }

        override fun onTakePhoto() {
            hideGuide()
            takePhotoListener?.invoke()
        }

        override fun onRecordFinish(time: Long) {
            // The field is stored before the listener runs, so the listener can read either its
            // argument or recordTime.
            recordTime = time
            recordEndListener?.invoke(recordTime)
            setProgressViewVisible(false)

        }

        override fun onRecordCancel() {
            setProgressViewVisible(false)
            recordCancelListener?.invoke()
        }
    }

    init {
        binding.ivCaptureAnimation.setRadius(getDp(10))
        binding.progressView.setRadius(getDp(14))
        binding.previewLayout.setRadius(getDp(14))
    }

    private lateinit var captureAnimation: Animation
    private lateinit var captureBgAnimation: Animation

    /**
     * Kotlin runs init blocks top to bottom, so both animations are loaded here before the next
     * block attaches listeners to them.
     */
    init {
        captureAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_chat_capture)
        captureBgAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_chat_capture_bg)
    }

    init {
        binding.recordLayout.setOnRecordListener(onRecordListener)
        binding.ivClose.setSafeOnClickListener {
            closeListener?.invoke()
        }
        // animView stays disabled while the capture animation plays and is enabled again when it
        // ends.
        captureAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.ivCaptureAnimation.visibility = View.VISIBLE
                binding.animView.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivCaptureAnimation.visibility = View.GONE
                binding.ivCaptureAnimation.load("")
                binding.animView.isEnabled = true
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
        captureBgAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.ivCaptureBgAnimation.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivCaptureBgAnimation.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })

    }


    private fun getSexString(): String {
        // Compares the gender string with "2": a match gives 她 and anything else, including a null
        // feed or user, gives 他.
        return if (feed?.user?.gender == '2'.toString()) {
            "她"
        } else {
            "他"
        }
    }

    fun initView(feed: FeedDetailBean?) {
        this.feed = feed
        refreshPrompt()
        // The guide appears only when the shootGuide flag is still false and the helper allows it.
        // Both are then marked, and the guide is hidden again after 5_000 ms through the
        // lifecycle-bound delay.
        if (!FeedGuideHelper.shootGuide && FeedGuideHelper.isShowFeedReplyShootGuide()) {
            binding.feedShootGuide.visibility = View.VISIBLE
            FeedGuideHelper.shootGuide = true
            FeedGuideHelper.showFeedReplyShootGuide()
            delayOnLifecycle(5_000L) {
                binding.feedShootGuide.visibility = View.GONE
            }
        }

    }

    /**
     * 刷新提示
     */
    private fun refreshPrompt() {
        binding.tvPrompt.text = "拍摄与${getSexString()}相同主题的照片更容易收到回复"
    }

    @SuppressLint("SetTextI18n")
    fun setProgressViewVisible(isVisible: Boolean) {
        binding.progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (!isVisible) {
            binding.progressView.text = "00:00"
            refreshPrompt()
        }
        binding.filter.visibility = if (!isVisible) View.VISIBLE else View.GONE
        binding.ivEffect.visibility = if (isVisible) View.GONE else View.VISIBLE
    }

    fun setFlashRecordEnable(enable: Boolean) {
        if (enable) {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_enable)
        } else {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_disable)
        }
    }


    fun onResume() {

    }

    fun onPause() {

    }

    override fun onDetachedFromWindow() {
        // Drops callbacks still pending under this tag before the view leaves the window.
        MainThreadPoster.instance.removeCallbacksWithTag(tag)
        super.onDetachedFromWindow()
    }

    /**
     * 隐藏引导
     */
    private fun hideGuide() {
        // Clears pending callbacks for this tag first, so a queued action cannot run after the
        // guide is dismissed.
        MainThreadPoster.instance.removeCallbacksWithTag(tag)
        binding.feedShootGuide.visibility = View.GONE
    }

    private fun startCaptureAnimation(path: String) {
        // decodeFile returns null when the path cannot be decoded, and setImageBitmap(null) then
        // leaves the animated image empty.
        val bitmap = BitmapFactory.decodeFile(path)
        binding.ivCaptureAnimation.setImageBitmap(bitmap)
        binding.ivCaptureAnimation.startAnimation(captureAnimation)
        binding.ivCaptureBgAnimation.startAnimation(captureBgAnimation)
    }

}
