/*
 * Asks the user to turn on notifications when they are off, then opens the system notification
 * settings. checkPushPermiss picks one of two timestamp keys by isPublish and stores the current
 * permission state. It shows the dialog only on the first check or once DateUtil reports a later
 * day. The dialog's confirm button calls gotoSetting, which falls back to the app details screen
 * if the first intent fails.
 */
package com.zenmerex.vchat.base.util.notify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.growingio.android.sdk.autoburry.VdsAgent
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.ui.dialog.WCommonDialog
import com.zenmerex.vchat.base.util.DateUtil
import com.zenmerex.vchat.base.util.WowoLog
import java.util.Date

object PushPermissCheckUtil {

    /**
     * Separate timestamps let the publish flow and the feed flow each prompt on their own
     * schedule.
     */
    private const val PUBLISH_CHECK_KEY="publish_check_key"
    private const val Feed_NEAR_CHECK_KEY="feed_near_check_key"


    fun checkPushPermiss(activity: Activity, isPublish: Boolean){

        val app=WowoKit.app
        val time= MMKVDefault().decodeLong(if(isPublish) PUBLISH_CHECK_KEY else Feed_NEAR_CHECK_KEY,0L)
        val hint=if(isPublish) "第一时间收到好友的评论" else "不错过好友的消息"

        // Example: when nothing is stored, time is 0 and the check runs; otherwise it runs only
        // when differentDay returns more than zero.
        if(time==0L || DateUtil.differentDay(Date(time),Date())>0){
            //首次或跨天后才检测
            val manager=NotificationManagerCompat.from(app)

            val areNotificationsEnabled=manager.areNotificationsEnabled()

            // A timestamp is stored only when a prompt is shown, so while notifications stay
            // enabled the check repeats on every call.
            if (areNotificationsEnabled) {//已授权
                MMKVDefault().encode("notifacationPermission",true)
            } else {
                //申请权限
                MMKVDefault().encode("notifacationPermission",false)
                // The timestamp is recorded before the dialog shows, so the next prompt for this
                // flow waits for a new day whether or not the user responds.
                MMKVDefault().encode(if(isPublish) PUBLISH_CHECK_KEY else Feed_NEAR_CHECK_KEY,System.currentTimeMillis())
                val dialog = WCommonDialog(activity, "开启通知", hint)
                dialog.setButtonText("取消", "去开启")
                dialog.setListener(object : WCommonDialog.onClickListener {
                    override fun cancle() {
                        dialog.dismiss()
                    }

                    override fun sure() {
                        // Settings are opened with the app context rather than with the activity
                        // passed in.
                        gotoSetting(app)
                        dialog.dismiss()
                    }
                })

                dialog.show()
                VdsAgent.showDialog(dialog)
            }
        }

    }

    private fun gotoSetting(context:Context) {
        try {
            val localIntent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // On API 26 and later the package goes in EXTRA_APP_PACKAGE. Older releases use the
            // string action with the app_package and app_uid extras.
            if (Build.VERSION.SDK_INT >= 26) {
                localIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, WowoKit.getPackageName());
            } else {
                localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS";
                localIntent.putExtra("app_package", WowoKit.getPackageName());
                localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
            }

            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, so both intents set it.
            localIntent.flags = FLAG_ACTIVITY_NEW_TASK
            context.startActivity(localIntent);
        } catch (e:Exception) {
            WowoLog.e(e)
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.putExtra("package", context.getPackageName());
            intent.data = Uri.fromParts("package", context.getPackageName(), null)
            intent.flags=FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)

        }

    }
}
