/*
 * Each call edits the current window flags and systemUiVisibility bits with or and and masks, so
 * bits already set elsewhere are kept.
 */
package com.zenmerex.vchat.base.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** Status bar look: see-through over the content, dark or light icons, or a solid colour. */
object StatusBarUtil {
    /** Lays the content under a transparent status bar. */
    fun transparencyBar(activity: Activity) {
        activity.window.apply {
            // The translucent flag must be cleared, because while it is set the system ignores
            // statusBarColor.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // statusBarColor only takes effect while the window draws the system bar backgrounds.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decorView.systemUiVisibility = decorView.systemUiVisibility or
                    // LAYOUT_FULLSCREEN lays content behind the status bar. LAYOUT_STABLE keeps
                    // the insets steady when bars show or hide.
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            statusBarColor = Color.TRANSPARENT
        }
    }

    /** Dark status bar icons for light backgrounds when lightMode, light icons otherwise. */
    fun StatusBarLightMode(activity: Activity, lightMode: Boolean) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (lightMode) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Only the light-status-bar bit is cleared, and the other visibility flags stay as
            // they are.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setColor(activity: Activity, color: Int) {
        activity.window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }
}
