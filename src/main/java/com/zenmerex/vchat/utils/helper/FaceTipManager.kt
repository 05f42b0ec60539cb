/*
 * Every state change calls refresh, which picks one tip at a time. Nothing shows until start.
 * After that, a facing prompt shows when the face is lost and the recorder does not report a
 * default face; otherwise the effect hint shows while a face is in view. Face changes reach
 * refresh through MainThreadPoster under this instance's tag, so reset and release can cancel a
 * pending one. release drops the view and the recorder, so refresh does nothing until a new view
 * is set.
 */
package com.zenmerex.vchat.utils.helper

import com.zenmerex.vchat.widget.FaceTipView
import ui.mainthread.MainThreadPoster

/**
 * Shows the capture tips over the preview: "no face" once the tracker has lost the face for a
 * while, and the selected effect's own hint (its additional info) while a face is in view.
 */
class FaceTipManager {
    interface RecorderProxy {
        fun isDefaultFace(): Boolean

        fun isFrontCamera(): Boolean
    }

    private var recorder: RecorderProxy? = null
    private var tipView: FaceTipView? = null
    private var additionalInfo: String? = null
    private var started = false
    private var hasFace = true
    /**
     * Putting hashCode in the tag keeps two managers from cancelling each other's posted
     * refreshes.
     */
    private val tag = "FaceTipManager${hashCode()}"

    fun setRecorder(recorder: RecorderProxy) {
        this.recorder = recorder
    }

    fun setTipView(view: FaceTipView?) {
        tipView = view
    }

    fun setAdditionalInfo(info: String?) {
        additionalInfo = info
        refresh()
    }

    fun start() {
        started = true
        refresh()
    }

    fun onFaceDetected(hasFace: Boolean) {
        // Repeated reports of the same state are ignored, so a steady stream of reports does not
        // keep pushing the delayed no-face refresh back.
        if (this.hasFace == hasFace) return
        this.hasFace = hasFace
        MainThreadPoster.removeCallbacksWithTag(tag)
        // A lost face is reported only after it stays lost, so a one-frame miss shows nothing.
        MainThreadPoster.postDelayedWithTag(tag, Runnable { refresh() }, if (hasFace) 0L else NO_FACE_DELAY)
    }

    fun reset() {
        additionalInfo = null
        hasFace = true
        MainThreadPoster.removeCallbacksWithTag(tag)
        tipView?.hideTip()
    }

    fun release() {
        started = false
        reset()
        tipView = null
        recorder = null
    }

    private fun refresh() {
        val view = tipView ?: return
        val info = additionalInfo
        when {
            !started -> view.hideTip()
            !hasFace && recorder?.isDefaultFace() == false ->
                view.showTip(if (recorder?.isFrontCamera() == true) "请将正脸对准屏幕" else "请将人脸对准镜头")
            !info.isNullOrEmpty() && hasFace -> view.showTip(info)
            else -> view.hideTip()
        }
    }

    companion object {
        private const val NO_FACE_DELAY = 1500L
    }
}
