package com.zenmerex.vchat.base.ui.web.handlers

import android.content.Context
import base.kit.common.ui.Toaster
import com.zenmerex.vchat.base.ui.web.BridgeHandler
import com.zenmerex.vchat.base.ui.web.CallBackFunction
import com.zenmerex.vchat.base.util.WowoLog
import org.json.JSONObject

/**
 * Shows the page's {"text"} as a toast.
 */
class ToastBridgeHandler : BridgeHandler() {

    override fun handler(context: Context?, data: String, function: CallBackFunction?) {
        try {
            if (data.isNotEmpty()) {
                val text = JSONObject(data).optString("text", "")
                if (text.isNotEmpty()) {
                    Toaster.show(text)
                }
            }
        } catch (e: Exception) {
            WowoLog.e(e)
        }
    }
}
