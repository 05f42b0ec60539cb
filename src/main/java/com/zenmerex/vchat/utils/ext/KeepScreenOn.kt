/*
 * Toggles the window's keep-screen-on flag, which holds only while that window is visible. The
 * top-level function lets Java call it as setKeepScreenOnFor.
 */
package com.zenmerex.vchat.utils.ext

import android.app.Activity
import android.view.WindowManager

/** Keeps the screen from turning off while this activity's window shows, or stops doing so. */
fun Activity.setKeepScreenOn(on: Boolean) {
    if (on) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

@JvmName("setKeepScreenOnFor")
fun setKeepScreenOn(activity: Activity, on: Boolean) = activity.setKeepScreenOn(on)
