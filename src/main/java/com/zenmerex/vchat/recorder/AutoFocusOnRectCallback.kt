/*
 * Logs whether a camera autofocus attempt succeeded and takes no other action on the camera.
 */
package com.zenmerex.vchat.recorder

import android.hardware.Camera
import com.zenmerex.vchat.base.util.WowoLog

object AutoFocusOnRectCallback : Camera.AutoFocusCallback {
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        WowoLog.i("autoFocusOnRect success:${success}")
    }
}
