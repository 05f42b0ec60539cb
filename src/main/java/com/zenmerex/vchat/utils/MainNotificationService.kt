/*
 * Extends BaseNotificationService with static helpers for the main activity. They take a "goto"
 * instruction, either from an intent extra or as a string, and pass it to GotoExecutor. Both
 * return whether it was handled.
 */
package com.zenmerex.vchat.utils

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.zenmerex.vchat.base.util.notify.BaseNotificationService
import com.zenmerex.vchat.utils.go.GotoExecutor

/**
 * @Description  通知处理
 */

class MainNotificationService : BaseNotificationService() {

    companion object {
        @JvmStatic
        fun handleGotoInMainActivity(context: AppCompatActivity, intent: Intent?): Boolean {
            // A null intent or a missing extra gives null, which the overload below treats as
            // nothing to handle.
            val gotoInfo = intent?.getStringExtra("goto")
            return handleGotoInMainActivity(context, gotoInfo)
        }

        @JvmStatic
        fun handleGotoInMainActivity(
            context: AppCompatActivity,
            gotoInfo: String?
        ): Boolean {
            // Null or empty input returns false here, so the non-null assertion below cannot
            // throw.
            if (TextUtils.isEmpty(gotoInfo)) {
                return false
            }
            return GotoExecutor.goto(context, gotoInfo!!)
        }
    }
}
