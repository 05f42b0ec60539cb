/*
 * Bottom-anchored dialog for capturing a photo or video along with a caption typed in an input
 * field. The camera preview starts only when the fragment is resumed, the surface exists
 * (surfaceCrete) and no preview is running. onResume and surfaceCreated each post a delayed
 * attempt, and whichever runs last passes all three checks. onPause stops the preview, and a tap
 * on the root view stops it, releases the view model and dismisses. Results arrive through
 * takePhotoEvent and go to Callback together with the typed text.
 */
package com.zenmerex.vchat.ui.recorder

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import com.zenmerex.vchat.base.DIALOG_WIDTH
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
import com.zenmerex.vchat.databinding.DialogRecorderBinding
import com.zenmerex.vchat.recorder.RecorderViewModel
import com.zenmerex.vchat.utils.ext.setKeepScreenOn
import com.tencent.mmkv.MMKV
import androidx.fragment.app.viewModels
import ui.mainthread.MainThreadPoster
import h.r.e.j.b

class RecorderDialog(
    val callback: Callback? = null,
) : BaseDialogFragment() {
    lateinit var binding: DialogRecorderBinding
    var verticalSpace = 0
    /**
     * Tag for the delayed keyboard-show runnable, so onPause and showKeyBoard can cancel a pending
     * one.
     */
    val TAG_RECORD_DIALOG_KEY = "RecorderDialog.Key"

    /**
     * 启动预览
     */
    private fun doStartPreview() {
        // isPreview is set before the preview starts, so a later queued startPreView sees it and
        // does nothing.
        viewModel.isPreview = true
        binding.recordLayout.updateState(true)
        val camera = viewModel.recorder
        val surfaceView = binding.surfaceView
        val holder = surfaceView.holder
        val activity = requireActivity()
        viewModel.startPreview(camera, holder, activity)
    }

    /**
     * 获取预览高
     */
    private fun getPreviewHeight(): Int {
        // Space left for the preview is the screen height minus the keyboard, status bar and
        // toolbar, and the result is the smaller of DIALOG_WIDTH and that space. For example, 2000
        // - 800 - (60 + 140) = 1000 against a width of 1080 gives 1000.
        verticalSpace = screenHeight - mSoftKeyboardHeight - (statusBarHeight + toolBarHeight)
        return if (DIALOG_WIDTH > verticalSpace) {
            verticalSpace
        } else {
            DIALOG_WIDTH
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyBoard() {
        //隐藏键盘
        val binding = binding.dialogInputEditText
        // The local binding here is the input EditText, whose window token hideSoftInputFromWindow
        // needs.
        val manager =
            binding.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (manager.isActive) {
            manager.hideSoftInputFromWindow(binding.windowToken, 0)
        }
    }

    /**
     * 设置预览大小
     */
    private fun setupPreviewLayout() {
        // The preview is a square of side previewHeight; the background gets the same height and
        // width -1 (MATCH_PARENT).
        val previewHeight = getPreviewHeight()
        binding.previewLayout.layoutParams = binding.previewLayout.layoutParams.apply {
            this.height = previewHeight
            this.width = previewHeight
        }
        binding.backgroundLayout.layoutParams = binding.backgroundLayout.layoutParams.apply {
            this.height = previewHeight
            this.width = -1
        }
    }

    override fun bindView(view: View) {
        // All three steps read binding, which onCreateView sets beforehand.
        initView()
        initEvent()
        observeData()
    }

    override fun getDialogHeight(): Int {
        return dialogHeight
    }

    override fun getDialogView(): View? {
        return binding.root
    }

    override fun getDialogWidth(): Int {
        return dialogWidth
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initEvent() {
        setupPreviewLayout()
        // Every touch is consumed; gestures reach the view model only while the preview runs.
        binding.surfaceView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (viewModel.isPreview) {
                    viewModel.gestureUtils.onTouchEvent(event)
                }
                return true
            }
        })
        binding.rootView.setOnClickListener {
            // The keyboard is hidden and the preview stopped before the view model is released and
            // the dialog dismissed.
            hideKeyBoard()
            stopPreview()
            viewModel.release()
            dismiss()
        }
        binding.switchCamera.setOnClickListener {
            viewModel.switchCamera()
        }
        // The surface buffer is fixed at 720 by 720, matching the square preview layout.
        binding.surfaceView.holder.setFixedSize(720, 720)
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                viewModel.recorder.c(720, 720)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                // The flag is set first so the posted startPreView passes its surface check.
                viewModel.surfaceCrete = true
                postPreview()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Clearing the flag blocks later preview attempts until a new surface exists.
                viewModel.surfaceCrete = false
            }
        })
    }


    fun initView() {
        binding.recordLayout.setCaptureLisenter(viewModel)
        viewModel.recorder.p(false)
        binding.surfaceView.setRadius(UIUtils.dipToPx(10f))
        // The input row is hidden while recording and shown again when recording ends.
        viewModel.setOnRecordStart {
            binding.dialogInputLayout.visibility = View.GONE
        }
        viewModel.setOnRecordEnd {
            binding.dialogInputLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 开始预览
     */
    private fun startPreView() {
        // A pending attempt that runs after onPause finds isResumed false and does nothing.
        if (!viewModel.isPreview && isResumed && viewModel.surfaceCrete) {
            doStartPreview()
        }
    }

    /**
     * 停止预览
     */
    private fun stopPreview() {
        // Clears isPreview so the next onResume or surfaceCreated can start a fresh preview.
        viewModel.isPreview = false
        binding.recordLayout.updateState(false)
        viewModel.stopRecord(viewModel.recorder)
    }

    private val viewModel by viewModels<RecorderViewModel>()

    private var isCancelableOutside = false

    /**
     * dialogWidth and dialogHeight stay -1 until their setters are called, and the getters return
     * them unchanged.
     */
    private var dialogWidth = -1

    private var dialogHeight = -1

    override fun isCancelableOutside(): Boolean {
        return isCancelableOutside
    }

    fun observeData() {
        viewModel.switchCameraEvent.observe(this, EventObserver<Unit> {
            if (viewModel.isPreview) {
                // Stores 0 under "app.last.camera" when recorder.q() is true and 1 otherwise, then
                // calls recorder.j(). Events that arrive while not previewing are ignored.
                MMKV.defaultMMKV().encode("app.last.camera", if (viewModel.recorder.q()) 0 else 1)
                viewModel.recorder.j()
            }
        })
        viewModel.takePhotoEvent.observe(this, EventObserver<Args.MediaParam> {
            // The taking-photo flag is reset whether or not a file was produced.
            viewModel.isTakingPhoto().getAndSet(false)
            // A non-empty path counts as success: the result, copied with the caption text, goes
            // to the callback and the dialog closes. An empty path shows a message chosen by
            // isPhoto and leaves the dialog open.
            if (!TextUtils.isEmpty(it.path)) {
                callback?.onRecordSuccess(
                    it.copy(
                        text = binding.dialogInputEditText.text.toString()
                    )
                )
                dismiss()
            } else {
                b.l(if (it.isPhoto) "拍摄失败" else "录制失败")
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so it must be set here before bindView or getDialogView read it.
        binding = DialogRecorderBinding.inflate(inflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.onRecordDialogClose()
    }

    override fun onPause() {
        hideKeyBoard()
        // Cancels a pending keyboard show so it cannot fire after the pause.
        MainThreadPoster.removeCallbacksWithTag(TAG_RECORD_DIALOG_KEY)
        super.onPause()
        stopPreview()
        setKeepScreenOn(requireActivity(), false)
    }

    override fun onResume() {
        super.onResume()
        setKeepScreenOn(requireActivity(), true)
        postPreview()
        showKeyBoard()
    }

    /**
     * 提交预览事件
     */
    private fun postPreview() {
        // Removing the tagged runnable first keeps at most one preview attempt queued, and each
        // call restarts the 300 ms wait.
        MainThreadPoster.removeCallbacksWithTag(viewModel.TAG_PREVIEW)
        MainThreadPoster.postDelayedWithTag(viewModel.TAG_PREVIEW, Runnable {
            startPreView()
        }, 300L)
    }

    /**
     * 显示键盘
     */
    private fun showKeyBoard() {
        MainThreadPoster.removeCallbacksWithTag(TAG_RECORD_DIALOG_KEY)
        MainThreadPoster.postDelayedWithTag(TAG_RECORD_DIALOG_KEY, Runnable {
            KeyBoardUtil.showSoftKeyboardForce(requireActivity(), binding.dialogInputEditText)
        }, 300L)
    }

    /**
     * onRecordSuccess receives the captured media with its caption, and onRecordDialogClose is
     * called from onDismiss.
     */
    interface Callback {
        fun onRecordSuccess(param: Args.MediaParam)
        fun onRecordDialogClose()
        fun onEmojiChange(show: Boolean)
    }

    override fun setCancelableOutside(isCancelableOutside: Boolean) {
        this.isCancelableOutside = isCancelableOutside
    }

    override fun setDialogHeight(dialogHeight: Int) {
        this.dialogHeight = dialogHeight
    }

    override fun setDialogWidth(dialogWidth: Int) {
        this.dialogWidth = dialogWidth
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    override fun getLayoutRes(): Int {
        return 0
    }

}
