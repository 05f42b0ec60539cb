/*
 * Shows a camera preview in a bottom-anchored dialog, lets the user take a photo or record a video
 * through the record layout, and returns the media with the text typed in its input box. A preview
 * starts only when three things hold: no preview is running, the fragment is resumed, and the
 * surface exists. Both onResume and surfaceCreated post a delayed, tagged attempt, so whichever of
 * them comes last starts the preview. onPause stops the preview and cancels any pending keyboard
 * request. Capture results come back as view-model events observed here, and callback hears about
 * success and closing.
 */
package com.zenmerex.vchat.recorder

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import com.zenmerex.vchat.base.DIALOG_WIDTH
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.mSoftKeyboardHeight
import com.zenmerex.vchat.base.screenHeight
import com.zenmerex.vchat.base.statusBarHeight
import com.zenmerex.vchat.base.toolBarHeight
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.ui.dialog.base.BaseDialogFragment
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogRecorderBinding
import com.zenmerex.vchat.utils.ext.setKeepScreenOn
import ui.mainthread.MainThreadPoster
import app.util.DebugLogger

/**
 * callback may be null; then success and close are simply not reported.
 */
class RecorderDialog(val callback: Callback? = null) : BaseDialogFragment() {

    override var isCancelableOutside = false

    lateinit var binding: DialogRecorderBinding

    /**
     * Recomputed on each getPreviewHeight call and read only there.
     */
    private var verticalSpace = 0

    /**
     * Tag for the delayed keyboard request, so showKeyBoard and onPause can cancel a pending one.
     */
    val TAG_RECORD_DIALOG_KEY = "RecorderDialog.Key"

    private val viewModel: RecorderViewModel by viewModels()

    override fun getLayoutRes(): Int = 0

    override var dialogWidth: Int = -1
    override var dialogHeight: Int = -1

    /**
     * Sets isPreview before handing the recorder, surface holder and activity to the view model,
     * so a second startPreView attempt is ignored.
     */
    private fun doStartPreview() {
        viewModel.isPreview = true
        binding.recordLayout.updateState(true)

        val recorder = viewModel.recorder
        val surface = binding.surfaceView.holder
        val activity = requireActivity()

        viewModel.startPreview(recorder, surface, activity)
    }

    /**
     * Returns the smaller of DIALOG_WIDTH and the height left after the keyboard and both bars.
     * For example, screen 2000, keyboard 800, bars 100 and 150 give 950, so a DIALOG_WIDTH of 1080
     * yields 950.
     */
    private fun getPreviewHeight(): Int {

        verticalSpace = screenHeight - mSoftKeyboardHeight - (statusBarHeight + toolBarHeight)

        if (DIALOG_WIDTH > verticalSpace) {
            return verticalSpace
        } else {
            return DIALOG_WIDTH
        }

    }

    private fun hideKeyBoard() {
        val imm =
            binding.dialogInputEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(binding.dialogInputEditText.windowToken, 0)
        }
    }

    /**
     * Drops any pending preview attempt before posting a new one 300 ms later, so repeated resume
     * and surface callbacks leave at most one pending attempt.
     */
    private fun postPreview() {

        MainThreadPoster.removeCallbacksWithTag(viewModel.TAG_PREVIEW)
        MainThreadPoster.postDelayedWithTag(viewModel.TAG_PREVIEW, {
            startPreView()
        }, 300L)
    }

    private fun setupPreviewLayout() {
        val previewHeight = getPreviewHeight()
        val previewLayoutParams = binding.previewLayout.layoutParams
        previewLayoutParams.height = previewHeight
        // The preview is kept square, so its width follows the computed height.
        previewLayoutParams.width = previewLayoutParams.height
        binding.previewLayout.layoutParams = previewLayoutParams

        val backgroundLayoutParams = binding.backgroundLayout.layoutParams
        backgroundLayoutParams.height = previewHeight
        // The background spans the full width but shares the preview's height.
        backgroundLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.backgroundLayout.layoutParams = backgroundLayoutParams

    }

    private fun showKeyBoard() {

        MainThreadPoster.removeCallbacksWithTag(TAG_RECORD_DIALOG_KEY)
        MainThreadPoster.postDelayedWithTag(TAG_RECORD_DIALOG_KEY, {
            KeyBoardUtil.showSoftKeyboardForce(requireActivity(), binding.dialogInputEditText)
        }, 300L)
    }


    private fun startPreView() {
        // Any failed check makes the attempt do nothing. A later resume or surface creation posts
        // a new one.
        if (!viewModel.isPreview && this.isResumed && viewModel.surfaceCrete) {
            doStartPreview()
        }
    }

    /**
     * Clears isPreview and returns the record layout to idle before stopping the recorder, so a
     * later startPreView can run again.
     */
    private fun stopPreview() {
        viewModel.isPreview = false
        binding.recordLayout.updateState(false)
        viewModel.stopRecord(viewModel.recorder)
    }

    override fun bindView(view: View) {
        initView()
        initEvent()
        observeData()
    }

    override fun getDialogView(): View {
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    fun initEvent() {

        setupPreviewLayout()

        // Every touch on the surface is consumed, but gestures reach the view model only while
        // previewing.
        binding.surfaceView.setOnTouchListener { view, motionEvent ->
            if (viewModel.isPreview) {
                viewModel.gestureUtils.onTouchEvent(motionEvent)
            }
            return@setOnTouchListener true
        }

        // Tapping the root view closes the dialog: it hides the keyboard, stops the preview and
        // releases the view model before dismissing.
        binding.rootView.setSafeOnClickListener(onSafeClick = {
            hideKeyBoard()
            stopPreview()
            viewModel.release()
            dismiss()
        })

        binding.switchCamera.setSafeOnClickListener(onSafeClick = {
            viewModel.switchCamera()
        })

        // The same fixed buffer size is set here and again in surfaceChanged.
        binding.surfaceView.holder.setFixedSize(PREVIEW_WIDTH, PREVIEW_HEIGHT)
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                viewModel.recorder.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                viewModel.surfaceCrete = true
                postPreview()
            }

            // Clearing the flag makes a still-pending preview attempt do nothing.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                viewModel.surfaceCrete = false
            }
        })

    }

    fun initView() {

        // The view model receives the capture actions from the record layout.
        binding.recordLayout.captureLisenter = viewModel
        viewModel.recorder.setMute(false)

        binding.surfaceView.setRadius(UIUtils.dipToPx(10f))

        // The input row is hidden while recording and shown again when recording ends.
        viewModel.onRecordStart = {
            binding.dialogInputLayout.visibility = View.GONE
        }

        viewModel.onRecordEnd = {
            binding.dialogInputLayout.visibility = View.VISIBLE
        }

    }

    fun observeData() {

        // Only while previewing, this stores the camera that will be active after the switch: 1 if
        // it becomes front, 0 otherwise. It then resets the recorder.
        viewModel.switchCameraEvent.observe(this, EventObserver {
            if (viewModel.isPreview) {
                val key = "app.last.camera"
                val value = !viewModel.recorder.isFrontCamera()
                MMKVDefault().encode(key, if (value) 1 else 0)
                viewModel.recorder.reset()
            }
        })

        viewModel.takePhotoEvent.observe(this, EventObserver { media: Args.MediaParam ->
            viewModel.isTakingPhoto.getAndSet(false)
            if (!TextUtils.isEmpty(media.path)) {
                // The callback receives the media with the text typed in the input box as its
                // message, and the dialog closes only on success.
                callback?.onRecordSuccess(media.copy(msg = binding.dialogInputEditText.text.toString()))
                dismiss()
            } else {
                // On an empty path, a failure is logged by media type and the dialog stays open.
                DebugLogger.log(if (media.isPhoto) "拍摄失败"  else "录制失败")
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated before super so that getDialogView can return its root.
        binding = DialogRecorderBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the one that follows a successful capture.
        callback?.onRecordDialogClose()
    }

    override fun onPause() {
        // The keyboard request is cancelled and the keyboard hidden before the preview stops.
        MainThreadPoster.removeCallbacksWithTag(TAG_RECORD_DIALOG_KEY)
        hideKeyBoard()
        super.onPause()

        stopPreview()

        requireActivity().setKeepScreenOn(false)
    }

    override fun onResume() {
        super.onResume()

        // The screen is kept on while the dialog is resumed; onPause turns this off.
        requireActivity().setKeepScreenOn(true)

        postPreview()

        showKeyBoard()

    }


    /**
     * onRecordSuccess receives the media with the typed text, and onRecordDialogClose is called
     * from onDismiss.
     */
    interface Callback {
        fun onEmojiChange(show: Boolean)
        fun onRecordDialogClose()
        fun onRecordSuccess(param: Args.MediaParam)
    }
}
