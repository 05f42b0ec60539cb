/*
 * Recorder configured for match recording: business type "feed", network recorder config on,
 * continuous shooting persisted under its own key, and camera switching on double tap.
 */
package com.zenmerex.vchat.match.viewmodel

import android.view.MotionEvent
import com.zenmerex.vchat.base.util.delegate.MMKVDelegate
import com.zenmerex.vchat.recorder.RecorderViewModel

class MatchRecordViewModel : RecorderViewModel() {

    init {
        userNetRecorderConfig = true
    }

    override fun getBusinessType(): String =
        "feed"

    override val continuousShootingEnableKey: String
        get() = "user.match.flash.enable"

    /**
     * Backed by stored preferences under continuousShootingEnableKey, with true as the default.
     */
    override var isContinuousShootingEnable: Boolean by MMKVDelegate(continuousShootingEnableKey, true,true)

    override var mCurEffectPos: Int = 0

    override fun onDoubleTap(e: MotionEvent) {
        super.onDoubleTap(e)
        switchCamera()
    }
}
