/*
 * Bridge handler that lets a web page navigate the app and optionally close the hosting activity,
 * reading a goto route and a close flag from its JSON payload.
 */
package com.zenmerex.vchat.bridge

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zenmerex.vchat.base.ui.web.BridgeHandler
import com.zenmerex.vchat.base.ui.web.CallBackFunction
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.utils.go.GotoExecutor
import org.json.JSONObject

class GotoBridgeHandler : BridgeHandler() {
    val TAG = "GotoBridgeHandler"

    override fun handler(context: Context?, data: String, function: CallBackFunction?) {
        // A null context or one that is not an AppCompatActivity makes the whole call a no-op.
        val activity = context as? AppCompatActivity

        if (activity != null) {

            try {
                if (data.isNotEmpty()) {
                    val json = JSONObject(data)
                    val go = json.optString("goto","")

                    if (go.isNotEmpty()) {
                        GotoExecutor.goto(activity, go)
                    }

                    // Close is checked independently of goto, so {"close":true} alone just
                    // finishes the activity, and with both the navigation is started before
                    // finish.
                    if (json.optBoolean("close",false)) {
                        activity.finish()
                    }

                }
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
    }
}
