/*
 * Recorder view model for the "feed" capture screen, which starts at effect position 0 and
 * switches camera after the base double-tap handling.
 */
package com.zenmerex.vchat.moment.view

import android.view.MotionEvent

import com.zenmerex.vchat.recorder.RecorderViewModel

class MomentRecordViewModel : RecorderViewModel() {

    override var mCurEffectPos = 0
    override fun onDoubleTap(e: MotionEvent) {
        super.onDoubleTap(e)
        switchCamera()
    }

    override fun getBusinessType(): String {
        return "feed"
    }
}
