/*
 * Runs a camera capture screen with a text input, a filter panel and an effect panel, and hands a
 * captured photo or video, with the typed text, to a Callback. Preview starts only when no preview
 * is running, the fragment is resumed and the surface exists. Both surface creation and onResume
 * schedule it through a delayed, tagged post, and onPause stops it. Opening the keyboard, emoji
 * panel, filter panel or effect panel hides the others. Effect choices whose assets are missing
 * are downloaded first and applied when the download event reports the still-selected position.
 */
package com.zenmerex.vchat.recorder

import ui.mainthread.MainThreadPoster
import base.kit.common.ui.Toaster
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.ALBUM_PREVIEW_WIDTH
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.PREVIEW_HEIGHT
import com.zenmerex.vchat.base.PREVIEW_WIDTH
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.mSoftKeyboardHeight
import com.zenmerex.vchat.base.screenHeight
import com.zenmerex.vchat.base.statusBarHeight
import com.zenmerex.vchat.base.toolBarHeight
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.ApplicationViewModelFactory
import com.zenmerex.vchat.base.util.KeyBoardUtil
import com.zenmerex.vchat.base.util.UIUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.setRadius
import com.zenmerex.vchat.base.util.ext.setSafeOnClickListener
import com.zenmerex.vchat.databinding.DialogRecorderBinding
import com.zenmerex.vchat.feed.widget.FilterPanel
import com.zenmerex.vchat.friend.videomodel.FriendApplyRecordViewModel
import com.zenmerex.vchat.moment.widget.MomentEffectPanel
import com.zenmerex.vchat.utils.AnimatorHelper
import com.zenmerex.vchat.utils.ext.setKeepScreenOn
import com.zenmerex.vchat.videoeffect.EffectViewModel
import com.zenmerex.vchat.widget.input.CommonInputPanel

/**
 * The callback gets close and success notifications, panel is the emoji/keyboard panel wired to
 * the input field, and defaultCamera is passed to the view model in onCreateView.
 */
@SuppressLint("CheckResult")
class RecorderDialogFragment(
        val callback: Callback? = null,
        val panel: CommonInputPanel? = null, // 键盘面板
        val defaultCamera: Int = 0
) : BaseFragment() {

    /**
     * onRecordSuccess is followed immediately by onRecordDialogClose when a capture has a
     * non-empty path.
     */
    interface Callback {
        fun onEmojiChange(show: Boolean)
        fun onRecordDialogClose()
        fun onRecordSuccess(param: Args.MediaParam) // 拍摄后
    }

    lateinit var binding: DialogRecorderBinding
    /**
     * Set once setupPreviewLayout has run, so the keyboard listener sizes the preview only on the
     * first keyboard show.
     */
    private var isSetPreViewSize = false
    private var verticalSpace = 0
    /**
     * Both panels are assigned from outside. Their listeners are attached in initEvent only if the
     * panel is already set at that point.
     */
    var filterPanel: FilterPanel? = null
    var layoutEffectPanel: MomentEffectPanel? = null
    private val viewModel by viewModels<FriendApplyRecordViewModel>()
    /**
     * The effect position the user last chose, or -1 before any choice. It is compared with a
     * finished download's position to decide whether to apply that effect.
     */
    private var selectedEffectPos = -1

    // Shared across the application via the application-level view model store
    private val effectViewModel by ViewModelLazy(EffectViewModel::class, { ApplicationViewModelFactory.applicationViewModelStore }, { ApplicationViewModelFactory.viewModelFactory })

    /**
     * Only notifies the callback. Removing the fragment is left to whoever implements Callback.
     */
    private fun dismiss() {
        callback?.onRecordDialogClose()
    }

    override fun getBindRoot(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogRecorderBinding.inflate(inflater)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        // Touches are always consumed, and they are forwarded to the gesture handler only while a
        // preview is running.
        binding.surfaceView.setOnTouchListener { _, event ->
            if (viewModel.isPreview) {
                viewModel.gestureUtils.onTouchEvent(event)
            }
            true
        }

        // Tapping the root stops the preview and releases the view model before the close
        // notification, so the camera is freed even if the callback does nothing else.
        binding.rootView.setSafeOnClickListener {
            stopPreview()
            viewModel.release()
            dismiss()
        }

        binding.switchCamera.setSafeOnClickListener {
            viewModel.switchCamera()
        }

        // The surface buffer is fixed to the preview constants, and surfaceChanged gives the
        // recorder the same size whatever width and height the surface reports.
        binding.surfaceView.holder.setFixedSize(PREVIEW_WIDTH, PREVIEW_HEIGHT)
        binding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                viewModel.recorder.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT)
            }

            // Marks the surface as available, then schedules the preview. startPreView checks this
            // flag, so preview cannot begin before the surface exists.
            override fun surfaceCreated(holder: SurfaceHolder) {
                viewModel.surfaceCrete = true
                postPreview()
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                viewModel.surfaceCrete = false
            }

        })
        // Showing the keyboard sizes the preview square on its first appearance, because a
        // measured keyboard height is needed. It also hides both panels and the emoji panel.
        panel?.setOnKeyboardShowingListener { isShowing ->
            if (isShowing) {
                if (!isSetPreViewSize) {
                    setupPreviewLayout()
                }
            }
            if (!isShowing) {
                panel?.isPanelOrKeyboardShowing

            }

            if (isShowing) {
                hideFilterPanel()
                hideEffectPanel()
                panel?.visibility = View.GONE
            }
        }
        panel?.editText = binding.dialogInputEditText
        // 切换键盘
        binding.dialogChangeKeyBoardIcon.setSafeOnClickListener {
            panel?.let {
                if (it.visibility == View.VISIBLE) {
                    it.visibility = View.GONE
                    KeyBoardUtil.showSoftKeyboardForce(binding.dialogInputEditText)
                } else {
                    KeyBoardUtil.hideSoftKeyboardNotAlways(activity, binding.dialogInputEditText)
                    it.showPanel()
                    it.visibility = View.VISIBLE
                }
                hideFilterPanel()
                hideEffectPanel()
            }
        }

        // The preview is restarted so the new continuous-shooting mode takes effect. stopPreview
        // clears isPreview, which lets startPreView pass its guard if the fragment is resumed and
        // the surface exists.
        binding.flashRecordIcon.setSafeOnClickListener {
            val enable = !viewModel.isContinuousShootingEnable
            setFlashRecordEnable(enable)
            viewModel.setContinuousShootingMode(enable)
            stopPreview()
            startPreView()
        }

        // Opening the filter panel is indirect: viewModel.showFilterPanel leads to a
        // filterLiveData event, whose observer makes the panel visible.
        binding.flashFilterIcon.setOnClickListener {
            panel?.hidePanelAndKeyboard()
            val isShowing = filterPanel?.visibility == View.VISIBLE
            hideEffectPanel()
            if (!isShowing) {
                viewModel.showFilterPanel()
            } else {
                hideFilterPanel()
            }
        }
        filterPanel?.closeListener = {
            hideFilterPanel()
        }
        filterPanel?.selectListener = {
            viewModel.switchFilter(it)
        }
        binding.flashEffectIcon.setSafeOnClickListener {
            panel?.hidePanelAndKeyboard()
            hideFilterPanel()
            if (layoutEffectPanel?.visibility == View.VISIBLE) {
                hideEffectPanel()
            } else {
                showEffectPanel()
                layoutEffectPanel?.showEffectPanel(viewModel.mCurEffectPos)
                selectedEffectPos = viewModel.mCurEffectPos
            }
        }
        // Position 0, or an effect whose mask model is present, is applied at once. Any other
        // effect is downloaded, and selectedEffectPos lets the download observer apply it later.
        layoutEffectPanel?.selectListener = {
            if (it == 0 || effectViewModel.hasMaskModel(it)) {
                viewModel.onEffectSelect(true, it, true)
            } else {
                effectViewModel.downloadEffectSource(it)
            }
            selectedEffectPos = it
        }
        layoutEffectPanel?.closeListener = {
            hideEffectPanel()
        }
    }

    /**
     * isPreview is set before starting, so a second scheduled call is rejected by startPreView.
     */
    private fun doStartPreview() {
        viewModel.isPreview = true
        binding.recordLayout.updateState(true)
        viewModel.startPreview(viewModel.recorder, binding.surfaceView.holder, requireActivity())
    }

    /**
     * All three conditions must hold. For example, if the surface is created while the fragment is
     * paused, nothing starts until onResume posts again.
     */
    private fun startPreView() {
        if (!viewModel.isPreview && isResumed && viewModel.surfaceCrete) {
            doStartPreview()
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        // The view model receives the record layout's capture events.
        binding.recordLayout.captureLisenter = viewModel
        viewModel.effectEnable = false //关闭特效
        viewModel.recorder.setFlash(false)
        binding.surfaceView.setRadius(UIUtils.dipToPx(10f))
        viewModel.onRecordStart = {
            binding.dialogInputLayout.visibility = View.GONE
        }
        viewModel.onRecordEnd = {
            binding.dialogInputLayout.visibility = View.VISIBLE
        }
        // If a keyboard height is already known the preview is sized now. Otherwise sizing waits
        // for the keyboard listener.
        if (mSoftKeyboardHeight > 0) {
            setupPreviewLayout()
        }
        setFlashRecordEnable(viewModel.isContinuousShootingEnable)
        viewModel.faceTipManager.setTipView(binding.faceTipView)
    }

    override fun load() {
        effectViewModel.loadEffectList()
    }

    @SuppressLint("CheckResult")
    override fun observeData() {
        // The value is taken before switching: 1 when the current camera is not the front one,
        // otherwise 0. Events that arrive outside preview are ignored.
        viewModel.switchCameraEvent.observe(this, EventObserver {
            if (viewModel.isPreview) {
                MMKVDefault().encode("app.last.camera", if (!viewModel.recorder.isFrontCamera) 1 else 0)
                viewModel.recorder.switchCamera()
            }
        })
        // The photo-in-progress flag is cleared first. An empty path shows a failure toast whose
        // wording depends on isPhoto.
        viewModel.takePhotoEvent.observe(this, EventObserver {
            viewModel.isTakingPhoto.getAndSet(false)
            if (!TextUtils.isEmpty(it.path)) {
                callback?.onRecordSuccess(it.copy(
                        msg = binding.dialogInputEditText.text.toString()
                ))
                dismiss()
            } else {
                Toaster.show(if (it.isPhoto) "拍摄失败" else "录制失败")
            }
        })
        viewModel.showFilterName.observe(this, EventObserver { name ->
            AnimatorHelper.showFilterName(binding.filterName, name)
        })
        // A successful shot goes on to rendering. The record layout stays disabled while either
        // step is loading, and it is re-enabled on success or error.
        viewModel.shootingResult.observe(this, WResultObserver(
                this,
                onSuccess = {
                    viewModel.renderVideo(it.data.path)
                    binding.recordLayout.updateState(true)
                },
                onLoading = {
                    binding.recordLayout.updateState(false)
                },
                onError = {
                    binding.recordLayout.updateState(true)
                },
                showErrorToast = false
        ))

        viewModel.renderResult.observe(this, WResultObserver(
                this,
                onSuccess = {
                    binding.recordLayout.updateState(true)
                },
                onError = {
                    binding.recordLayout.updateState(true)
                },
                onLoading = {
                    binding.recordLayout.updateState(false)
                }
        ))
        viewModel.showFilterName.observe(this, EventObserver {
            AnimatorHelper.showFilterName(binding.filterName, it)
        })

        viewModel.recordEvent.observe(this, EventObserver {
            binding.switchCamera.visibility = if (!it) View.VISIBLE else View.GONE
            binding.flashRecordIcon.visibility = if (!it) View.VISIBLE else View.GONE
        })
        viewModel.curFilterPosLiveData.observe(this, EventObserver {
            filterPanel?.select(it)
        })
        effectViewModel.getEffectListLiveData().observe(this, Observer {
            layoutEffectPanel?.showEffectPanel(it)
        })
        // Each change updates the panel. When downloadStatus equals 1, the effect is applied only
        // if its position still equals selectedEffectPos, so a download for an effect the user has
        // moved away from leaves the current effect in place.
        effectViewModel.effectChangeLiveData.observe(this, Observer {
            layoutEffectPanel?.updateEffectPanel(it)
            if (it.downloadStatus == 1) {
                val pos = effectViewModel.getPosition(it.id)
                if (pos == selectedEffectPos) {
                    viewModel.onEffectSelect(true, pos, true)
                }
            }
        })
        // The panel opens with the current filter position preselected.
        viewModel.filterLiveData.observe(this, EventObserver {
            showFilterPanel()
            filterPanel?.showPanel(it, viewModel.mCurFilterPos)
        })
    }

    /**
     * defaultCamera must reach the view model before the base class builds and initializes the
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRecorderBinding.inflate(inflater)
        viewModel.defaultCamera = defaultCamera
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Produces a square preview that fits above the keyboard. For example, with a 2000 screen, an
     * 800 keyboard and 200 for status plus toolbar, verticalSpace is 1000, so the side is
     * ALBUM_PREVIEW_WIDTH capped at 1000. The background keeps full width at the same height.
     */
    private fun setupPreviewLayout() {
        isSetPreViewSize = true
        verticalSpace = screenHeight - mSoftKeyboardHeight - (statusBarHeight + toolBarHeight)
        val length = ALBUM_PREVIEW_WIDTH.coerceAtMost(verticalSpace)
        binding.previewLayout.updateLayoutParams<ViewGroup.LayoutParams> {
            this.width = length
            this.height = length
        }
        binding.backgroundLayout.updateLayoutParams {
            this.width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = length
        }
    }

    /**
     * Each show/hide helper keeps the toolbar icon's selected state in step with the panel's
     * visibility.
     */
    private fun hideFilterPanel() {
        binding.flashFilterIcon.setImageResource(R.drawable.ic_replay_filter)
        filterPanel?.isVisible = false
    }

    private fun showFilterPanel() {
        filterPanel?.isVisible = true
        binding.flashFilterIcon.setImageResource(R.drawable.ic_replay_filter_select)
    }


    private fun hideEffectPanel() {
        layoutEffectPanel?.isVisible = false
        binding.flashEffectIcon.setImageResource(R.drawable.ic_reply_feed_effect)
    }

    private fun showEffectPanel() {
        layoutEffectPanel?.isVisible = true
        binding.flashEffectIcon.setImageResource(R.drawable.ic_reply_feed_effect_select)
    }


    private fun setFlashRecordEnable(enable: Boolean) {
        if (enable) {
            binding.flashRecordIcon.setImageResource(R.mipmap.ic_record_flash_enable)
        } else {
            binding.flashRecordIcon.setImageResource(R.mipmap.ic_record_flash_disable)
        }
    }

    private fun showKeyBoard() {
        panel?.showKeyboard(binding.dialogInputEditText)
    }

    /**
     * Releases the view model again at destroy, in addition to the release in the root-tap
     * handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.release()
    }

    /**
     * isPreview is cleared before stopping, so a later startPreView is allowed to run.
     */
    fun stopPreview() {
        viewModel.isPreview = false
        binding.recordLayout.updateState(false)
        viewModel.stopRecord(viewModel.recorder)
    }

    /**
     * Any pending preview post with the same tag is removed first, so surface creation and
     * onResume arriving together cause only one start, 300 ms after the last request.
     */
    fun postPreview() {
        MainThreadPoster.removeCallbacksWithTag(viewModel.TAG_PREVIEW)
        MainThreadPoster.postDelayedWithTag(viewModel.TAG_PREVIEW, Runnable {
            startPreView()
        }, 300L)
    }

    /**
     * Stops the camera and lets the screen sleep whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        stopPreview()
        requireActivity().setKeepScreenOn(false)
        AnimatorHelper.release()
    }

    /**
     * Keeps the screen on, schedules the preview and opens the keyboard each time the fragment
     * returns.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().setKeepScreenOn(true)
        postPreview()
        showKeyBoard()
    }
}
