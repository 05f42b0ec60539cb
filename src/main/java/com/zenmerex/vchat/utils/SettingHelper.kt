/*
 * Opens this app's details page in system settings. On the manufacturer checked below, from
 * Android P on, it opens the general settings page instead. If starting the activity throws, it
 * falls back to Settings.ACTION_SETTINGS and logs the error.
 */
package com.zenmerex.vchat.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.util.WowoLog
import app.util.AppContextHolder
import java.util.Locale

object SettingHelper {


    fun gotoApplicationDetailsSettings() {
        val intent = Intent()
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            val packageName = WowoKit.getPackageName()
            if ("xiaomi" == Build.MANUFACTURER?.lowercase(Locale.getDefault()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // 检测是否miui
                intent.action = "android.settings.SETTINGS"
            } else {
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val data = Uri.fromParts("package", packageName, null)
                intent.data = data
            }
            AppContextHolder.getApp().startActivity(intent)
        } catch (e: Exception) {
            intent.action = Settings.ACTION_SETTINGS
            AppContextHolder.getApp().startActivity(intent)
            WowoLog.e(e)
        }

    }
}
