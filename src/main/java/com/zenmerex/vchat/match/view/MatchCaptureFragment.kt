/*
 * Runs a square camera capture screen for the match flow. The record layout's callbacks start,
 * finish or cancel a recording through the record view model, or take a single photo or a burst
 * when continuous shooting is on; the fragment swaps controls for an mm:ss progress label
 * meanwhile. An effect panel either applies a chosen effect at once or starts a download, which is
 * applied on arrival if that position is still selected. A successful recording gets its duration
 * and, for video, a cover, then is posted with the selected topic as a publish event. Preview runs
 * only while added and not hidden; the stop on pause is a delayed, tagged post that resume
 * cancels.
 */
package com.zenmerex.vchat.match.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.view.ChatRecordLayout
import com.zenmerex.vchat.databinding.FragmentMatchCaptureBinding
import com.zenmerex.vchat.match.viewmodel.MatchRecordViewModel
import com.zenmerex.vchat.match.viewmodel.MatchViewModel
import com.zenmerex.vchat.moment.widget.MomentEffectPanel
import com.zenmerex.vchat.recorder.BaseRecorderFragment
import com.zenmerex.vchat.utils.AnimatorHelper
import com.zenmerex.vchat.utils.MediaStoreHelper
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getScreenWidth
import com.zenmerex.vchat.utils.ext.setKeepScreenOn
import com.zenmerex.vchat.videoeffect.EffectViewModel
import com.zenmerex.vchat.widget.FaceTipView
import ui.mainthread.MainThreadPoster
import java.text.SimpleDateFormat
import java.util.TimeZone

class MatchCaptureFragment : BaseRecorderFragment() {

    private lateinit var binding : FragmentMatchCaptureBinding

    var momentEffectPanel : MomentEffectPanel? = null

    /**
     * Recording limit in milliseconds (30 s), passed to recordStart.
     */
    private val maxProgress = 30 * 1000L
    /**
     * Last duration reported by onRecordFinish; recordSuccess copies it into the media params.
     */
    private var recordTime = 0L
    init {
        exitTransition = Fade()
    }

    /**
     * Comes from the user-scoped store, so selectedTopic and gotoPublish are shared with other
     * screens using that store.
     */
    private val matchViewModel : MatchViewModel by ViewModelLazy(
        MatchViewModel::class,
        { ApplicationViewModelFactory.getUserViewModelStore() },
        { ApplicationViewModelFactory.getViewModelFactory() })

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMatchCaptureBinding.inflate(inflater)
        return binding.root
    }

    override fun getFaceTipView(): FaceTipView {
        return binding.faceTipView
    }

    override val viewModel: MatchRecordViewModel by viewModels()

    private val effectViewModel : EffectViewModel by ViewModelLazy(
        EffectViewModel::class,
        { ApplicationViewModelFactory.getApplicationViewModelStore() },
        { ApplicationViewModelFactory.getViewModelFactory() })

    /**
     * Position the user last picked in the effect panel, -1 before any pick; the effect-change
     * observer applies a finished download only when its position equals this.
     */
    private var selectedEffectPos = -1

    override fun initEvent() {
        super.initEvent()

        binding.ivFlashRecord.setSafeOnClickListener {
            // Flipping the mode restarts the preview so the recorder runs in the new mode;
            // startPreView still does nothing while the fragment is hidden or detached.
            val isContinuousShooting=!viewModel.isContinuousShootingEnable
            setFlashRecordEnable(isContinuousShooting)
            viewModel.setContinuousShootingMode(isContinuousShooting)
            stopPreview()
            startPreView()
        }
        binding.recordLayout.setOnRecordListener(onRecordListener)

        binding.switchEffect.setSafeOnClickListener {
            showEffectPanel()
        }

        binding.switchEffectText.setSafeOnClickListener {
            showEffectPanel()
        }

        binding.switchCameraText.setSafeOnClickListener {
            viewModel.switchCamera()
        }

        // Both listeners are attached only if the panel was assigned before initEvent runs; a
        // panel set later gets none.
        momentEffectPanel?.selectListener = { pos ->
            if (pos==0 || effectViewModel.hasMaskModel(pos)) {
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
    }

    private val onRecordListener = object : ChatRecordLayout.OnRecordListener {

        override fun onStartRecord() {
            viewModel.recordStart(maxProgress, requireContext())
            setProgressViewVisible(true)
        }

        override fun onRecordFinish(time: Long) {
            recordTime = time
            viewModel.recordEnd(time)
            setProgressViewVisible(false)
        }

        override fun onRecordCancel() {
            setProgressViewVisible(false)
            viewModel.cancelRecording()
        }

        override fun onProgress(progress: Long) {
            // Progress is milliseconds; e.g. 65000 formats as "01:05".
            binding.progressView.text = formatter.format(progress)
        }

        override fun onTakePhoto() {
            takePhoto()
        }

        // The two prompt callbacks swap the hint text shown under the progress label while
        // recording.
        override fun onReleaseCancelPrompt() {
            binding.tvPrompt.setText("松开以取消录制")
        }

        override fun onUpCancelPrompt() {
            binding.tvPrompt.setText("上滑以取消录制")
        }

    }

    @SuppressLint("SetTextI18n")
    private fun setProgressViewVisible(isVisible: Boolean) {
        binding.progressView.isVisible = isVisible
        binding.tvPrompt.isVisible = isVisible
        if (!isVisible) {
            binding.progressView.text =  "00:00"
        }
        binding.recordLayout.isVisible = !isVisible
        binding.switchEffect.isVisible = !isVisible
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // onHiddenChanged can arrive after the fragment is removed, so the stop is skipped
            // then.
            if (isAdded) stopPreview()
        } else {
            startPreView()
        }
    }

    override fun startPreView() {
        // Central guard for every preview start (resume, unhide, mode toggle).
        if (isAdded && !isHidden) {
            super.startPreView()
        }
    }


    override fun initView() {
        super.initView()
        // Makes the preview square, one screen width on each side.
        binding.surfaceView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = getScreenWidth()
            height = getScreenWidth()
        }
        setFlashRecordEnable(viewModel.isContinuousShootingEnable)

        binding.progressView.setRadius(getDp(14))
        binding.previewLayout.setRadius(getDp(50))
        binding.surfaceView.setRadius(getDp(50))
        viewModel.effectEnable = false
        viewModel.setKakaChatMode(true)
    }

    override fun load() {
        super.load()
        effectViewModel.loadEffectList()
    }

    private fun setFlashRecordEnable(enable:Boolean){
        if (enable) {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_enable)
        } else {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_disable)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun showEffectPanel() {
        // A null panel also fails this check, so the branch then does nothing; opening syncs the
        // panel and selectedEffectPos to the view model's current effect.
        if (momentEffectPanel?.visibility != View.VISIBLE) {
            momentEffectPanel?.let { it.isVisible = true }
            momentEffectPanel?.showEffectPanel(viewModel.mCurEffectPos)
            selectedEffectPos = viewModel.mCurEffectPos
        } else {
            momentEffectPanel?.let { it.isVisible = false }
        }
    }

    private fun takePhoto() {
        // Continuous mode shoots a burst instead of a single picture.
        if (viewModel.isContinuousShootingEnable) {
            viewModel.doContinuousShooting()
        } else {
            viewModel.takePictures(false, requireContext(),true)
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            // Cancels the delayed stop onPause posted under the same tag, so a quick pause and
            // resume does not stop the recorder after the preview has restarted.
            MainThreadPoster.instance.removeCallbacksWithTag(this.hashCode())
            startPreView()
        }
    }

    override fun observeData() {
        super.observeData()

        // Success hides the frame overlay and renders the burst at the returned path; each loading
        // update toggles the overlay, and an error hides it.
        viewModel.shootingResult.observe(this, WResultObserver(this, {
            binding.frameView.isVisible = false
            viewModel.renderVideo(it.data.path)
        }, {
            binding.frameView.isVisible = !binding.frameView.isVisible
        }, {
            binding.frameView.isVisible = false
        }, false))

        // The event is true while recording, hiding every control that could change camera, mode
        // or effect mid-recording.
        viewModel.recordEvent.observe(this, EventObserver {
            binding.ivFlashRecord.isVisible = !it
            binding.switchCamera.isVisible = !it
            binding.switchEffect.isVisible = !it
            binding.switchCameraText.isVisible = !it
            binding.switchEffectText.isVisible = !it
        })

        viewModel.showFilterName.observe(this, EventObserver {
            AnimatorHelper.showFilterName(binding.filterName, it)
        })
        // The record layout stays disabled while rendering shows the loading overlay, so no new
        // capture starts; success or error re-enables it.
        viewModel.renderResult.observe(this, WResultObserver(this, {
            binding.recordLayout.isEnabled = true
            hideLoading()
        }, {
            binding.recordLayout.isEnabled = false
            showLoading()
        }, {
            hideLoading()
            binding.recordLayout.isEnabled = true
        }))
        effectViewModel.getEffectListLiveData().observe(this, Observer {
            momentEffectPanel?.showEffectPanel(it)
        })
        effectViewModel.effectChangeLiveData.observe(this, Observer {
            momentEffectPanel?.updateEffectPanel(it)
            // Apply the changed effect if it is still the selected one
            if (it.downloadStatus == 1) {
                // The change carries an id, so it is mapped back to a panel position before
                // comparing with the user's selection.
                val position = effectViewModel.getPosition(it.id)
                if (position == selectedEffectPos) {
                    viewModel.onEffectSelect(true, position, true)
                }
            }
        })
    }

    /**
     * Hides the progress label, fills in duration and, for video, a cover, then posts to
     * gotoPublish only if a topic is selected; otherwise nothing is posted.
     */
    override fun recordSuccess(param: Args.MediaParam) {
        setProgressViewVisible(false)
        param.duration = recordTime
        lifecycleScope.launchX {
            if (!param.isPhoto) {
                param.videoCover = MediaStoreHelper.getCoverForVideo(param.path)
            }
            matchViewModel.selectedTopic.value?.also { selectTopicBean ->
                matchViewModel.gotoPublish.postValue(WEvent(Args.MatchPublishArgs(selectTopicBean,param)))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        requireActivity().setKeepScreenOn(false)
        // The stop runs 10 ms later under this fragment's hash tag so onResume can cancel it; it
        // clears the preview flag before stopping the recorder.
        MainThreadPoster.instance.postDelayedWithTag(this.hashCode(), runnable = Runnable {
            viewModel.isPreview = false
            viewModel.stopRecord(viewModel.recorder)
        }, 10L)
        AnimatorHelper.release()
    }

    override fun setPreviewSize() {}
}
