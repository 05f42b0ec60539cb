/*
 * Bridge handler that copies the text field of a web page's JSON payload to the clipboard.
 */
package com.zenmerex.vchat.bridge

import android.content.Context
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.ui.web.BridgeHandler
import com.zenmerex.vchat.base.ui.web.CallBackFunction
import com.zenmerex.vchat.base.util.WowoLog
import org.json.JSONObject

class CopyTextBridgeHandler : BridgeHandler() {
    val TAG = "CopyTextBridgeHandler"

    override fun handler(context: Context?, data: String, function: CallBackFunction?) {
        try {
            if (data.isNotEmpty()) {
                val json = JSONObject(data)
                // A missing text key yields an empty string, so the copy is skipped rather than
                // failing.
                val text = json.optString("text","")

                if (text.isNotEmpty()) {
                    WowoKit.setClipboardText(text)
                }

            }
        } catch (e: Exception) {
            // Malformed JSON is only logged, and function is not called on any path, so the page
            // gets no reply.
            WowoLog.e(e)
        }
    }
}
