/*
 * Adapts recorder callbacks to the audioRecordListener of a SessionAudioRecordView. Each callback
 * looks up the view again through its weak reference. If the view or its listener is gone, the
 * event is dropped. Most events pass through unchanged. onRealStop becomes onRecordComplete and
 * adds the view's recorded duration.
 */
package com.zenmerex.vchat.widget

import lib.media.audio.recorder.IAudioRecorder
import java.io.File
import java.lang.ref.WeakReference

// Forwards recorder callbacks to the view's listener, holding the view only weakly
internal class KakaAudioListener(audioRecordView: SessionAudioRecordView) :
    IAudioRecorder.PlayerListener {

    /**
     * The recorder holds this listener, so a strong reference would keep the view alive for as
     * long as the recorder lives.
     */
    private val recordViewRef= WeakReference(audioRecordView)

    override fun onCancel(handleFile: File?) {
        recordViewRef.get()?.audioRecordListener?.onCancel(handleFile)
     }

    override fun onError(handleFile: File?, errCode: Int) {
        recordViewRef.get()?.audioRecordListener?.onError(handleFile, errCode)
    }

    override fun onFakeStop(handleFile: File?, fileName: String, duration: Long) {
        recordViewRef.get()?.audioRecordListener?.onFakeStop(handleFile, fileName, duration)
    }

    override fun onRealData(
        handleFile: File?,
        fileName: String,
        buffer: ByteArray
    ) {
        recordViewRef.get()?.audioRecordListener?.onRealData(handleFile, fileName, buffer)
    }

    override fun onRealStop(handleFile: File?, fileName: String) {
        // The view is looked up twice, so duration falls back to 0 when this first lookup yields
        // null.
        val duration = recordViewRef.get()?.duration
        // handleFile must be non-null here, or !! throws. It is evaluated only when a listener
        // exists.
        recordViewRef.get()?.audioRecordListener?.onRecordComplete(
            duration ?: 0,
            handleFile!!.absolutePath
        )
    }

    override fun onStart(handleFile: File?) {
        recordViewRef.get()?.audioRecordListener?.onStart(handleFile)
    }

}
