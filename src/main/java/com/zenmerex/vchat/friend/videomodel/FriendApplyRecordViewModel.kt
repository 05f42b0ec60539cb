/*
 * Recorder model for friend-request videos: after the base handling, a double tap switches the
 * camera, and its business type is friend_request.
 */
package com.zenmerex.vchat.friend.videomodel

import android.view.MotionEvent
import com.zenmerex.vchat.recorder.RecorderViewModel

class FriendApplyRecordViewModel : RecorderViewModel() {

    override fun onDoubleTap(e: MotionEvent) {
        super.onDoubleTap(e)
        switchCamera()
    }

    override fun getBusinessType() = "friend_request"
}
