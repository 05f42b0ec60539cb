/*
 * Lets a web page pick chat messages through a separate activity. pickMsg checks the parameters,
 * registers a message-list callback on the BridgeWebView, and starts the activity by a custom
 * intent action, passing the chat arguments and the selection limit. A non-empty selection comes
 * back through the callback and is sent to the page as a JSON PickerMsgResult.
 */
package com.zenmerex.vchat.base.ui.web.handlers

import android.content.Intent
import android.os.Bundle
import app.util.DebugLogger
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.ui.web.BridgeWebView
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args

object PickMessageHelper {

    const val NOTIFY_PICK_COMPLETION =
        "javascript:window.kakaMessagePickerController.notifyCompletion(%s);"


    const val PICK_MSG_KEY = "web.bridge.pick.msg"

    const val PICK_MSG_ACTION = "com.zenmerex.vchat.pick.message"

    const val MAX_SELECT_COUNT = "max_select_count"


    internal fun notifyPickCompletion(mWebView: BridgeWebView, pickResult: PickerMsgResult) {
        val json = WowoKit.moshi.adapter(PickerMsgResult::class.java).toJson(pickResult)
        val js = String.format(NOTIFY_PICK_COMPLETION, json)
        mWebView.post { mWebView.evaluateJavascript(js, null) }
    }

    fun pickMsg(mWebView: BridgeWebView, data: String) {
        try {
            val parameterAdapter = WowoKit.moshi.adapter(PickMessageParameters::class.java)
            val parameterObj =
                parameterAdapter.fromJson(data) ?: return
            // The three fields default to empty strings, so omitting any of them in the JSON also
            // fails this check.
            if (parameterObj.requestId.isBlank() || parameterObj.chatID.isBlank() || parameterObj.chatType.isBlank()) {
                DebugLogger.log("参数错误")
                return
            }
            mWebView.setMsgCallback { msgList ->
                val pickResult = PickerMsgResult(
                    requestId = parameterObj.requestId,
                    status = Status(),
                    msg = msgList
                )
                // An empty selection sends nothing, so the page receives no completion call.
                if (msgList.isNotEmpty())
                    notifyPickCompletion(mWebView, pickResult)
            }
            val intent = Intent(PICK_MSG_ACTION)
            // Only the exact string "user" maps to 1; every other value, including unexpected
            // ones, maps to 2.
            val chatType =
                if (parameterObj.chatType == "user") 1 else 2
            val bundle = Bundle()
            // The receiving activity has to read the arguments with this same literal key.
            bundle.putParcelable(
                "class com.zenmerex.vchat.chat.ui.SelectChatActivity",
                Args.ChatArgs(chatType, parameterObj.chatID)
            )
            // selectionLimit is 0 when the JSON omits it.
            bundle.putInt(MAX_SELECT_COUNT, parameterObj.selectionLimit)
            intent.putExtras(bundle)
            mWebView.mSelectMsgLauncher.launch(intent)

        } catch (e: Exception) {
            WowoLog.d(e)
            DebugLogger.log("参数错误")
        }
    }
}
