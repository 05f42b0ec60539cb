/*
 * Decides full-screen mode from a URL's mode query parameter and starts WebActivity or
 * TransparentWebActivity. The WebViewArgs are parcelled under the target class's toString() as the
 * key. NEW_TASK is added when the caller is not an activity.
 */
package com.zenmerex.vchat.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.getQueryMap
import java.net.URL

object WebNavigation {
    const val MODE = "mode"
    fun isFull(url: String): Boolean {
        if (url.isEmpty()) {
            return false
        }
        return try {
            URL(url).getQueryMap()[MODE] == "fullScreen"
        } catch (e: Exception) {
            WowoLog.e(e, "isFull url:$url")
            false
        }
    }

    fun navigateTransparentWebActivity(url: String, context: Context) {
        val arg = Args.WebViewArgs(url = url)
        val intent = Intent(context, TransparentWebActivity::class.java)
        // An activity cannot be started from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtras(Bundle().apply { putParcelable(TransparentWebActivity::class.java.toString(), arg) })
        context.startActivity(intent)
    }

    fun navigateWebActivity(url: String, context: Context) {
        // The branches differ only in the isFull flag, which WebActivity copies into isfull in
        // initView.
        if (isFull(url)) {
            val arg = Args.WebViewArgs(url = url, isFull = true)
            val intent = Intent(context, WebActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply { putParcelable(WebActivity::class.java.toString(), arg) })
            context.startActivity(intent)
        } else {
            val arg = Args.WebViewArgs(url = url)
            val intent = Intent(context, WebActivity::class.java)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtras(Bundle().apply { putParcelable(WebActivity::class.java.toString(), arg) })
            context.startActivity(intent)
        }
    }
}
