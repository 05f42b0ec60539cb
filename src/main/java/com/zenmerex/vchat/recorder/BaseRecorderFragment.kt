/*
 * Ties the camera preview to the surface and the fragment lifecycle through flags on
 * RecorderViewModel: surfaceCrete tracks whether the surface exists, isPreview whether the preview
 * runs, and isRelease whether the recorder must be recreated. surfaceCreated and onResume both
 * schedule a start 300 ms later, and startPreView then checks every condition and the camera
 * permission. Subclasses size the preview, may supply a face tip view and receive finished media,
 * while the photo event also clears isTakingPhoto.
 */
package com.zenmerex.vchat.recorder

import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.fragment.app.viewModels
import base.kit.common.ui.Toaster
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.bean.result.event.EventObserver
import com.zenmerex.vchat.base.ui.BaseFragment
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.utils.ext.withCameraRecordPermission
import com.zenmerex.vchat.widget.FaceTipView
import ui.mainthread.MainThreadPoster

/**
 * Base of the capture screens: it owns the camera preview on the layout's surfaceView (started
 * once the surface exists and the screen is resumed, stopped by stopPreview), passes touches to
 * the recorder's gestures, and hands a finished photo or clip to recordSuccess.
 */
abstract class BaseRecorderFragment : BaseFragment() {
    /**
     * Subclasses may override this to supply their own instance.
     */
    open val viewModel: RecorderViewModel by viewModels()

    private var surfaceView: SurfaceView? = null

    open fun getFaceTipView(): FaceTipView? = null

    /** Sizes the preview for the screen; called before the preview starts. */
    abstract fun setPreviewSize()

    abstract fun recordSuccess(param: Args.MediaParam)

    override fun initEvent() {
        surfaceView = view?.findViewById(R.id.surfaceView)
        // Touches reach the gesture helper only while previewing, and returning true consumes
        // every touch either way.
        surfaceView?.setOnTouchListener { _, event ->
            if (viewModel.isPreview) {
                viewModel.gestureUtils.onTouchEvent(event)
            }
            true
        }
        surfaceView?.holder?.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // startPreView reads this flag; the start itself is scheduled, not run
                // immediately.
                viewModel.surfaceCrete = true
                postPreview()
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // The surface size goes to the view model on every change, including the first one
                // after creation.
                viewModel.setDisplaySize(width, height)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // Clearing the flag makes any start still scheduled do nothing while the surface
                // is gone.
                viewModel.surfaceCrete = false
            }
        })
    }

    override fun initView() {
        // The tip view is null unless a subclass overrides getFaceTipView.
        viewModel.faceTipManager.setTipView(getFaceTipView())
        setPreviewSize()
    }

    override fun observeData() {
        // isTakingPhoto is cleared for every result, so a failed capture also frees the shutter
        // for the next shot.
        viewModel.takePhotoEvent.observe(this, EventObserver { param ->
            viewModel.isTakingPhoto.set(false)
            // An empty path is a failed capture; a blocked (spam) photo has already told the user.
            if (!TextUtils.isEmpty(param.path)) {
                recordSuccess(param)
            } else if (!param.isSpam) {
                Toaster.show(if (param.isPhoto) "拍摄失败" else "录制失败")
            }
        })
    }

    override fun load() {
    }

    private fun postPreview() {
        // Surface creation and resume both ask; the tag keeps one pending start.
        MainThreadPoster.removeCallbacksWithTag(viewModel.TAG_PREVIEW)
        // A second request within the 300 ms delay replaces the first, so only one start runs.
        MainThreadPoster.postDelayedWithTag(viewModel.TAG_PREVIEW, Runnable { startPreView() }, 300L)
    }

    open fun startPreView() {
        val holder = surfaceView?.holder ?: return
        // All three must hold: not already previewing, fragment resumed and surface created. If
        // onResume comes before surfaceCreated, its scheduled start does nothing, and the later
        // one from surfaceCreated starts the preview.
        if (viewModel.isPreview.not() && isResumed && viewModel.surfaceCrete) {
            // isPreview is set before permission is granted, so repeated calls cannot start twice
            // while the request is pending.
            viewModel.isPreview = true
            requireActivity().withCameraRecordPermission {
                // A recorder released by stopPreview is replaced before the preview starts again.
                if (viewModel.isRelease) viewModel.getRecordInstance()
                viewModel.startPreview(viewModel.recorder, holder, requireActivity())
            }
        }
    }

    fun stopPreview() {
        // Cancels a start that is still waiting, so it cannot begin after the preview is stopped.
        MainThreadPoster.removeCallbacksWithTag(viewModel.TAG_PREVIEW)
        if (viewModel.isPreview) {
            viewModel.isPreview = false
            viewModel.stopRecord(viewModel.recorder)
        }
    }

    override fun onResume() {
        super.onResume()
        postPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model's recorder is released when the fragment is destroyed.
        viewModel.release()
    }
}
