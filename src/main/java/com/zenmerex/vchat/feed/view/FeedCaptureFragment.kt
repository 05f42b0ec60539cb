/*
 * Provides a feed capture screen on top of the base recorder, where a tap takes a photo and a long
 * press records a clip of at most 30 seconds. One listener object feeds the record buttons' start,
 * cancel, finish and photo events into MatchRecordViewModel and the on-screen timer. The effect,
 * filter and camera buttons are ignored while recording. View model LiveData streams drive the
 * loading state, the filter and effect panels and the frame overlay. When the base class reports a
 * finished capture, recordSuccess collects the cover, the duration and an md5, then opens
 * FeedPublishActivity.
 */
package com.zenmerex.vchat.feed.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.network.label.LabelDetailBean
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.view.ChatRecordLayout
import com.zenmerex.vchat.databinding.FragmentFeedCaptureBinding
import com.zenmerex.vchat.feed.widget.FeedFilterPanel
import com.zenmerex.vchat.match.viewmodel.MatchRecordViewModel
import com.zenmerex.vchat.moment.widget.MomentEffectPanel
import com.zenmerex.vchat.recorder.BaseRecorderFragment
import com.zenmerex.vchat.utils.AnimatorHelper
import com.zenmerex.vchat.utils.MediaStoreHelper
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.base.screenWidth
import com.zenmerex.vchat.utils.ext.setKeepScreenOn
import com.zenmerex.vchat.videoeffect.EffectViewModel
import java.text.SimpleDateFormat
import java.util.TimeZone
import ui.mainthread.MainThreadPoster

class FeedCaptureFragment : BaseRecorderFragment() {

    companion object {
        /**
         * Set once when the companion is initialized, and used for the rounded corners of both the
         * preview layout and the surface.
         */
        val radius: Float = getDp(15).toFloat()
    }

    override val viewModel by viewModels<MatchRecordViewModel>()

    /**
     * Both are passed unchanged into FeedPublishArgs; source defaults to empty and labelDetailBean
     * may stay null.
     */
    var source = ""
    var labelDetailBean: LabelDetailBean? = null

    private lateinit var binding: FragmentFeedCaptureBinding

    /**
     * Every use of these views goes through a safe call, so a null one just skips its listener
     * wiring and updates without failing.
     */
    var switchEffect: View? = null
    var feedFilterView: View? = null
    var feedShotSwitchCamera: View? = null
    var recordLayout: ChatRecordLayout? = null
    var feedFilterPanel: FeedFilterPanel? = null
    var momentEffectPanel: MomentEffectPanel? = null
    var tvPrompt: TextView? = null
    var ivFlashRecord: ImageView? = null

    /**
     * Set by the record listener and checked by the effect, filter and camera buttons, so panels
     * and the camera cannot change mid-recording.
     */
    var isRecording = false

    private val maxProgress = 30 * 1000L //  单位 ms
    /**
     * Written by onRecordFinish and read in recordSuccess as the media duration, so a finish event
     * has to arrive before success for the value to be current.
     */
    private var recordTime = 0L  // 单位 ms

    // Effect view model shared at application scope
    private val effectViewModel by ViewModelLazy(
        EffectViewModel::class,
        { ApplicationViewModelFactory.applicationViewModelStore },
        { ApplicationViewModelFactory.viewModelFactory })
    /**
     * -1 means no effect chosen yet. A finished download is applied only if its position still
     * equals this value, so an effect that finishes late after the user picked another is not
     * applied.
     */
    private var selectedEffectPos = -1

    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    init {
        exitTransition = androidx.transition.Fade()
    }

    /**
     * The same instance is registered on the main record layout and on the filter panel's record
     * layout, so both buttons share one recording state.
     */
    private val onRecordListener = object : ChatRecordLayout.OnRecordListener {
        override fun onProgress(progress: Long) {
            binding.progressView.text = formatter.format(progress)
        }

        override fun onStartRecord() {
            isRecording = true
            // maxProgress is passed as the recording limit of 30000 ms.
            viewModel.recordStart(maxProgress, requireContext())
            setProgressViewVisible(true)
        }

        override fun onRecordCancel() {
            isRecording = false
            setProgressViewVisible(false)
            // setProgressViewVisible(false) above also resets the timer text to "00:00".
            viewModel.cancelRecording()
            tvPrompt?.text = "点击拍照 长按录制"
        }

        override fun onRecordFinish(time: Long) {
            isRecording = false
            recordTime = time
            viewModel.recordEnd(time)
            setProgressViewVisible(false)
            tvPrompt?.text = "点击拍照 长按录制"
        }

        override fun onUpCancelPrompt() {
            tvPrompt?.text = "上滑以取消录制"
        }

        override fun onReleaseCancelPrompt() {
            tvPrompt?.text = "松开以取消录制"
        }

        override fun onTakePhoto() {
            takePhoto()
        }
    }

    override fun setPreviewSize() {}

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFeedCaptureBinding.inflate(inflater)
        return binding.root
    }

    override fun getFaceTipView() = binding.faceTipView

    override fun initEvent() {
        super.initEvent()
        ivFlashRecord?.setSafeOnClickListener {
            // The icon is updated before the mode is stored, and the preview restart below picks
            // up the new mode.
            val enable = !viewModel.isContinuousShootingEnable
            setFlashRecordEnable(enable)
            viewModel.setContinuousShootingMode(enable)
            // 停止预览后需要 重新拉起
            stopPreview()
            startPreView()
        }
        recordLayout?.setOnRecordListener(onRecordListener)
        switchEffect?.setSafeOnClickListener {
            if (isRecording) return@setSafeOnClickListener
            val isVisible = momentEffectPanel?.isVisible == true
            if (isVisible.not()) {
                momentEffectPanel?.let { it.isVisible = true }
                // Opening the panel highlights the view model's current effect and marks it as
                // selected, so a later download completion can match it.
                momentEffectPanel?.showEffectPanel(viewModel.mCurEffectPos)
                selectedEffectPos = viewModel.mCurEffectPos
            } else {
                momentEffectPanel?.let { it.isVisible = false }
            }
        }
        feedFilterView?.setSafeOnClickListener {
            if (isRecording) return@setSafeOnClickListener
            if (feedFilterPanel?.isVisible == true) {
                feedFilterPanel?.let { it.isVisible = false }
            } else {
                // Showing the filter panel is indirect: the view model emits on filterLiveData,
                // and the observer there makes the panel visible with the current filter position.
                viewModel.showFilterPanel()
            }
        }
        feedFilterPanel?.closeListener = {
            feedFilterPanel?.let { it.isVisible = false }
        }
        feedFilterPanel?.selectListener = {
            viewModel.switchFilter(it)
        }
        feedFilterPanel?.binding?.feedFilterRecordLayout?.setOnRecordListener(onRecordListener)
        momentEffectPanel?.selectListener = { pos ->
            if (pos == 0 || effectViewModel.hasMaskModel(pos)) {
                momentEffectPanel?.showEffectPanel(pos)
                viewModel.onEffectSelect(true, pos, true)
            } else {
                effectViewModel.downloadEffectSource(pos)
            }
            selectedEffectPos = pos
        }
        momentEffectPanel?.closeListener = {
            momentEffectPanel?.let { it.isVisible = false }
        }
        feedShotSwitchCamera?.setSafeOnClickListener {
            if (isRecording) return@setSafeOnClickListener
            viewModel.switchCamera()
        }
    }

    private fun setFlashRecordEnable(enable: Boolean) {
        if (enable) {
            ivFlashRecord?.setImageResource(R.drawable.ic_feed_shoot_live_enable)
        } else {
            ivFlashRecord?.setImageResource(R.drawable.ic_feed_shoot_live_disable)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressViewVisible(isVisible: Boolean) {
        binding.progressView.isVisible = isVisible
        // Hiding always resets the text, so the next recording starts its display from zero.
        if (!isVisible) binding.progressView.text = "00:00"
    }

    private fun takePhoto() {
        // The continuous-shooting flag chosen with ivFlashRecord decides whether a tap shoots a
        // burst or a single picture.
        if (viewModel.isContinuousShootingEnable) {
            viewModel.doContinuousShooting()
        } else {
            viewModel.takePictures(false, requireContext(), true)
        }
    }

    override fun initView() {
        super.initView()
        with(binding.surfaceView) {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // Width and height are both the screen width minus 30dp, which makes a square preview.
            // For example, with a 1080px screen and getDp(30) at 90, the surface is 990 by 990.
            params.width = screenWidth - getDp(30)
            params.height = screenWidth - getDp(30)
            layoutParams = params
        }
        setFlashRecordEnable(viewModel.isContinuousShootingEnable)
        binding.progressView.setRadius(getDp(14).toFloat())
        binding.previewLayout.setRadius(radius)
        binding.surfaceView.setRadius(radius)
        viewModel.effectEnable = false
        viewModel.setKakaChatMode(true)
    }

    override fun load() {
        super.load()
        // The loaded list arrives through getEffectListLiveData, observed in observeData.
        effectViewModel.loadEffectList()
    }

    override fun observeData() {
        super.observeData()
        viewModel.shootingResult.observe(this, WResultObserver(this, {
            // The first callback gets the shooting data and renders its path. The second flips
            // frameView instead of setting it, so repeated calls make it alternate.
            binding.frameView.isVisible = false
            viewModel.renderVideo(it.data.path)
        }, {
            binding.frameView.isVisible = !binding.frameView.isVisible
        }, {
            binding.frameView.isVisible = false
        }, false))
        viewModel.recordEvent.observe(this, EventObserver {
        })
        viewModel.showFilterName.observe(this, EventObserver {
            AnimatorHelper.showFilterName(binding.filterName, it)
        })
        viewModel.curFilterPosLiveData.observe(this, EventObserver {
            feedFilterPanel?.select(it)
        })
        // While rendering is in progress, the record button is disabled so no new capture starts.
        // Both other callbacks enable it again and hide the loading view.
        viewModel.renderResult.observe(this, WResultObserver(this, {
            recordLayout?.isEnabled = true
            hideLoading()
        }, {
            recordLayout?.isEnabled = false
            showLoading()
        }, {
            hideLoading()
            recordLayout?.isEnabled = true
        }))
        effectViewModel.getEffectListLiveData().observe(this) {
            momentEffectPanel?.showEffectPanel(it)
        }
        effectViewModel.effectChangeLiveData.observe(this) {
            momentEffectPanel?.updateEffectPanel(it)
            // The effect is applied only when downloadStatus equals 1 and the position of its id
            // is the one the user last selected.
            if (it.downloadStatus == 1) {
                val pos = effectViewModel.getPosition(it.id)
                if (pos == selectedEffectPos) {
                    viewModel.onEffectSelect(true, pos, true)
                }
            }
        }
        viewModel.filterLiveData.observe(this, EventObserver {
            feedFilterPanel?.let { panel -> panel.isVisible = true }
            feedFilterPanel?.showPanel(it, viewModel.mCurFilterPos)
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Stopping is skipped when the fragment is no longer attached.
            if (!isAdded) return
            stopPreview()
        } else {
            startPreView()
        }
    }

    override fun onPause() {
        super.onPause()
        setKeepScreenOn(requireActivity(), false)
        // The stop is posted 10 ms later under this fragment's hashCode tag. onResume removes
        // callbacks with the same tag, so a quick pause and resume keeps the recorder running.
        MainThreadPoster.postDelayedWithTag(hashCode(), Runnable {
            viewModel.isPreview = false
            viewModel.stopRecord(viewModel.recorder)
        }, 10L)
        AnimatorHelper.release()
    }

    override fun onResume() {
        super.onResume()
        // A hidden fragment returns before removing the tagged callbacks, so a pending stop from
        // onPause still runs.
        if (isHidden) return
        MainThreadPoster.removeCallbacksWithTag(hashCode())
        startPreView()
    }

    override fun recordSuccess(param: Args.MediaParam) {
        setProgressViewVisible(false)
        // recordTime is the value stored by the last onRecordFinish. The base class supplies the
        // path and photo flag.
        param.duration = recordTime
        lifecycleScope.launchX {
            // Only videos get a cover image; photos keep whatever videoCover they already have.
            if (!param.isPhoto) param.videoCover = MediaStoreHelper.getCoverForVideo(param.path)
            WowoLog.i("FeedCaptureFragment recordSuccess param.path:${param.path}")

            // The hash of the captured file is sent along with the publish arguments.
            val md5 = MediaStoreHelper.getFileMd5(param.path)
            val args = Args.FeedPublishArgs(param, source, labelDetailBean, md5)
            val intent = Intent(activity, FeedPublishActivity::class.java)
            val bundle = Bundle()
            // The extra key is the class's toString(), which looks like "class
            // com.zenmerex.vchat.feed.view.FeedPublishActivity". The receiver has to read it with
            // the same key.
            bundle.putParcelable(FeedPublishActivity::class.java.toString(), args)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    override fun startPreView() {
        // This guard covers every caller, including onResume, the flash toggle and
        // onHiddenChanged, so the preview never starts while the fragment is detached or hidden.
        if (isAdded && !isHidden) super.startPreView()
    }
}
