/*
 * Bridge handler that lets a web page set the title of the WebActivity's menu from a JSON title
 * field.
 */
package com.zenmerex.vchat.bridge

import android.content.Context
import com.zenmerex.vchat.base.ui.web.BridgeHandler
import com.zenmerex.vchat.base.ui.web.CallBackFunction
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.setting.WebActivity
import org.json.JSONObject

class SetMenuBridgeHandler : BridgeHandler() {
    val TAG = "SetMenuBridgeHandler"

    override fun handler(context: Context?, data: String, function: CallBackFunction?) {
        // The safe cast leaves the call a no-op for any other host, so pages shown in other
        // activities cannot set a menu.
        val activity = context as? WebActivity

        if (activity != null) {

            try {
                if (data.isNotEmpty()) {
                    val json = JSONObject(data)
                    val title = json.optString("title","")

                    // An empty or missing title leaves the current menu untouched.
                    if (title.isNotEmpty()) {
                        activity.setMenu(title)
                    }

                }
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
    }
}
