/*
 * Camera capture screen embedded in a chat, driven by its host: the host calls the onStartRecord,
 * onProgress, onRecordFinish, onRecordCancel and onTakePhoto methods, and each one is forwarded to
 * ChatRecordViewModel after an isAdded guard. Photo results come back through shootingResult into
 * recordSuccess, which reports them to chatCaptureListener and plays the capture animation. The
 * preview is stopped whenever the fragment is paused or hidden and restarted when it is resumed or
 * shown. initView must run before initEvent, because it is the only place the two lateinit
 * animations are assigned.
 */
package com.zenmerex.vchat.chat.ui

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.load
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.chat.viewmodel.ChatRecordViewModel
import com.zenmerex.vchat.databinding.FragmentChatRecorderBinding
import com.zenmerex.vchat.recorder.BaseRecorderFragment
import com.zenmerex.vchat.utils.AnimatorHelper
import com.zenmerex.vchat.utils.getDp
import com.zenmerex.vchat.utils.getScreenWidth
import ui.mainthread.MainThreadPoster
import java.text.SimpleDateFormat
import java.util.TimeZone

class ChatRecordFragment : BaseRecorderFragment() {

    /**
     * 拍摄结果，播放拍摄动画
     */
    private lateinit var captureAnimation: Animation
    /**
     * Background animation played together with captureAnimation; its listener shows the
     * background view only while the animation runs.
     */
    private lateinit var captureBgAnimation: Animation

    /**
     * Read only in initView, so it must be set before the view is created; later changes never
     * reach the view model.
     */
    var isKakaChatMode = false

    override val viewModel: ChatRecordViewModel by viewModels()

    private lateinit var binding: FragmentChatRecorderBinding

    @SuppressLint("SimpleDateFormat")
    private val formatter = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun getFaceTipView() = binding.faceTipView

    /**
     * The icon shows whether continuous shooting is on; the click handler in initEvent flips that
     * mode and calls this to match.
     */
    fun setFlashRecordEnable(enable: Boolean) {
        if (enable) {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_enable)
        } else {
            binding.ivFlashRecord.setImageResource(R.mipmap.ic_record_flash_disable)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setProgressViewVisible(isVisible: Boolean) {
        if (!isAdded) return
        // The progress view and the prompt text are shown and hidden together for the length of
        // one recording.
        binding.progressView.isVisible = isVisible
        binding.tvPrompt.isVisible = isVisible
        if (!isVisible) {
            // Resetting the text on hide means the next recording starts from zero instead of the
            // last elapsed time.
            binding.progressView.setText("00:00")
        }
    }

    private fun startCaptureAnimation(path: String?) {
        // Called only when a photo result arrives; if decoding fails the bitmap is null, yet both
        // animations still play.
        val bitmap = BitmapFactory.decodeFile(path)
        binding.ivCaptureAnimation.setImageBitmap(bitmap)
        binding.ivCaptureAnimation.startAnimation(captureAnimation)
        binding.ivCaptureBgAnimation.startAnimation(captureBgAnimation)
    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChatRecorderBinding.inflate(inflater)
        return binding.root
    }

    override fun setPreviewSize() {
    }

    override fun initEvent() {
        super.initEvent()
        // The captured image is visible only while the animation runs and is cleared when it ends.
        captureAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.ivCaptureAnimation.isVisible = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivCaptureAnimation.isVisible = false
                binding.ivCaptureAnimation.load("")
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        captureBgAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                binding.ivCaptureBgAnimation.isVisible = true
            }

            override fun onAnimationEnd(animation: Animation?) {
                binding.ivCaptureBgAnimation.isVisible = false
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        binding.ivClose.setSafeOnClickListener {
            chatCaptureListener?.closeCapture()
        }

        // Clicks are throttled to one per 1600 ms. The preview is stopped and then restarted 200
        // ms later so the camera picks up the new shooting mode.
        binding.ivFlashRecord.setSafeOnClickListener(1600) {
            val isContinuousShootingEnable = !viewModel.isContinuousShootingEnable
            setFlashRecordEnable(isContinuousShootingEnable)
            viewModel.setContinuousShootingMode(isContinuousShootingEnable)
            stopPreview()
            MainThreadPoster.instance.postDelayed({
                startPreView()
            }, 200)
        }
    }

    /**
     * Stores the requested visibility so that a call made before the fragment is added still takes
     * effect when initView applies it.
     */
    private var btnShow = false
    fun setUiViewVisible(isVisible: Boolean) {
        btnShow = isVisible
        if (!isAdded) return
        binding.ivFlashRecord.isVisible = isVisible
        binding.ivClose.isVisible = isVisible
        binding.switchCamera.isVisible = isVisible
        binding.filterName.isVisible = isVisible
    }

    override fun initView() {
        super.initView()
        setFlashRecordEnable(viewModel.isContinuousShootingEnable)
        binding.surfaceView.apply {
            // Makes the preview square with each side equal to the screen width; the existing
            // params must be MarginLayoutParams for the cast.
            layoutParams = layoutParams?.apply {
                width = getScreenWidth()
                height = getScreenWidth()
            } as ViewGroup.MarginLayoutParams
        }

        binding.progressView.setRadius(getDp(14))
        binding.previewLayout.setRadius(0f)
        binding.surfaceView.setRadius(0f)
        captureAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_chat_capture)
        captureBgAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_chat_capture_bg)
        // These settings reach the view model only once, at view creation, so isKakaChatMode and
        // chatType must be set before this runs.
        viewModel.setKakaChatMode(isKakaChatMode)

        // 聊天里默认不开美颜
        viewModel.effectEnable = false
        viewModel.inChatModule = true
        viewModel.setChatType(chatType)

        binding.ivFlashRecord.isVisible = btnShow
        binding.ivClose.isVisible = btnShow
        binding.switchCamera.isVisible = btnShow
        binding.filterName.isVisible = btnShow
    }

    /**
     * maxProgress goes straight to the view model; this fragment only shows the progress view.
     */
    fun onStartRecord(maxProgress: Long) {
        if (!isAdded) return
        viewModel.recordStart(maxProgress, requireContext())
        setProgressViewVisible(true)
    }

    fun onRecordFinish(recordTime: Long) {
        if (!isAdded) return
        // The view model is told the recording ended before the progress view is hidden and reset.
        viewModel.recordEnd(recordTime)
        setProgressViewVisible(false)
    }

    fun onRecordCancel() {
        if (!isAdded) return
        setProgressViewVisible(false)
        viewModel.cancelRecording()
    }

    fun onTakePhoto() {
        if (!isAdded) return
        // The shooting mode chosen with the flash-record button decides between a continuous burst
        // and a single picture.
        if (viewModel.isContinuousShootingEnable) {
            viewModel.doContinuousShooting()
        } else {
            viewModel.takePictures(false, requireContext(), true)
        }
    }

    fun onProgress(progress: Long) {
        if (!isAdded) return
        // progress is in milliseconds and is formatted by the UTC mm:ss formatter.
        binding.progressView.setText(formatter.format(progress))
    }

    fun onUpCancelPrompt() {
        if (!isAdded) return
        // The prompt changes with the host's gesture state: swipe up to cancel, release to cancel.
        binding.tvPrompt.text = "上滑以取消录制"
    }

    fun onReleaseCancelPrompt() {
        if (!isAdded) return
        binding.tvPrompt.text = "松开以取消录制"
    }

    override fun observeData() {
        super.observeData()
        // WResultObserver receives three callbacks. The first hides frameView and reports a photo,
        // the second flips frameView's visibility on each call, and the third hides it.
        viewModel.shootingResult.observe(
            this,
            WResultObserver(
                this,
                {
                    binding.frameView.isVisible = false
                    recordSuccess(Args.MediaParam(path = it.data.path, isPhoto = true, isContinuousShooting = viewModel.isContinuousShootingEnable))
                },
                {
                    binding.frameView.isVisible = !binding.frameView.isVisible
                },
                {
                    binding.frameView.isVisible = false
                }
            )
        )

        viewModel.showFilterName.observe(this, EventObserver {
            AnimatorHelper.showFilterName(binding.filterName, it)
        })
        viewModel.recordEvent.observe(this, EventObserver {
            // A true recording event hides the buttons and a false one shows them again.
            setUiViewVisible(!it)
        })
    }

    override fun recordSuccess(param: Args.MediaParam) {
        // The listener is told before the animation starts, and only photos get the animation.
        chatCaptureListener?.onRecordSuccess(param)
        if (param.isPhoto) {
            startCaptureAnimation(param.path)
        }
    }

    fun onEffectSelected(position: Int) {
        if (!isAdded) return
        // Forwarded with true flags; position indexes the view model's effect list.
        viewModel.onEffectSelect(true, position, true)
    }

    var chatCaptureListener: OnChatCaptureListener? = null

    var chatType = 1

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding stops the camera preview, while showing restarts it only if the fragment is still
        // attached and added.
        if (hidden) {
            if (isAdded) {
                stopPreview()
            }
        } else {
            if (!isDetached && isAdded) {
                startPreView()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Preview and AnimatorHelper resources are released on every pause.
        stopPreview()
        AnimatorHelper.release()
    }

    override fun onResume() {
        super.onResume()
        // A fragment that is resumed while hidden leaves its preview stopped until onHiddenChanged
        // shows it.
        if (!isHidden) {
            startPreView()
        }
    }

    /**
     * Implemented by the host: closeCapture is triggered by ivClose, and onRecordSuccess is called
     * by recordSuccess.
     */
    interface OnChatCaptureListener {
        fun onEffectIconClick(position: Int)
        fun onRecordSuccess(param: Args.MediaParam)
        fun closeCapture()
    }
}
