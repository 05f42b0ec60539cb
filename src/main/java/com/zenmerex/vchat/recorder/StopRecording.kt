/*
 * Turns on the flash, then calls addClip with a listener that reports the outcome through
 * _takePhotoEvent. On error it posts an error MediaParam with an empty path. On success it either
 * chains into takePhoto or posts videoPath together with the continuous-shooting flag.
 */
package com.zenmerex.vchat.recorder

import com.talvetra.moment.e.r
import com.zenmerex.vchat.base.bean.result.event.WEvent
import com.zenmerex.vchat.base.util.ext.Args
import media.camera.Recorder
import app.util.DebugLogger

internal fun RecorderViewModel.stopRecording(recorder: Recorder, toTakePhoto: Boolean) {
    recorder.setFlash(true)
    recorder.addClip(object : r {

        override fun onFinishError(errMsg: String) {
            DebugLogger.l(errMsg)
            // 录制失败
            _takePhotoEvent.postValue(WEvent(Args.MediaParam(isError = true, isCancel = false, path = "")))
        }

        override fun onRecordFinished() {
            if (true == toTakePhoto) {
                takePhoto(recorder)
            } else {
                _takePhotoEvent.postValue(WEvent(Args.MediaParam(
                    isError = false, isCancel = false,
                    path = videoPath, isContinuousShootingEnable = isContinuousShootingEnable)))

            }
        }

        // Progress updates are ignored.
        override fun onFinishingProgress(progress: Int) {
        }
    })
}
