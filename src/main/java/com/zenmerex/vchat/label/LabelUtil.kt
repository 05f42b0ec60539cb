/*
 * Formats label dates and, one second after a call, shows the light-label dialog on the activity
 * then on top, skipping it if that activity is absent, finishing or not a BaseActivity.
 */
package com.zenmerex.vchat.label

import ui.mainthread.MainThreadPoster
import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.bean.network.feed.FeedPublishResultDialog
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.label.view.LightLabelDialog
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Input is in seconds, scaled by 1000 to milliseconds, then shown as month and day.
 */
fun getLabelTime(time: Long): String =
    SimpleDateFormat("M月d日", Locale.CHINA).format(time * 1000)

fun showLightDialog(feedPublishResultDialog: FeedPublishResultDialog) {
    MainThreadPoster.postDelayed(Runnable {
        val activity = ActivityLifecycleMonitor.getTopActivity()
        if (activity != null && !activity.isFinishing) {
            if (activity is BaseActivity<*>) {
                LightLabelDialog.showDialog(feedPublishResultDialog, activity.supportFragmentManager)
            }
        }
    }, 1000)
}
