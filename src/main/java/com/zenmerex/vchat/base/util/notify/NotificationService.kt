/*
 * Reports whether notifications on one channel can reach the user by combining the channel's
 * importance with the app-wide notification switch.
 */
package com.zenmerex.vchat.base.util.notify

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat

class NotificationService : BaseNotificationService() {
    companion object{

        @JvmStatic
        fun isNotificationChannelEnabled(context: Context, channelId: String): Boolean {
            // Channels exist only from API 26, so older releases check only the app-wide switch,
            // in the else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (!TextUtils.isEmpty(channelId)) {
                    val mNotificationManager = context
                        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val notificationChannel = mNotificationManager.getNotificationChannel(channelId)
                    // When no channel has this id the result is true. A channel that is found also
                    // needs importance above NONE and app notifications turned on.
                    return notificationChannel?.let {
                        it.importance != NotificationManager.IMPORTANCE_NONE &&
                                NotificationManagerCompat.from(context).areNotificationsEnabled()
                    } ?: true
                }
            } else {
                return NotificationManagerCompat.from(context).areNotificationsEnabled()
            }
            // Reached only on API 26 or later with an empty channel id.
            return false
        }
    }
}
