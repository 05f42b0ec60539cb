/*
 * Logs a say-hi send result only when its id matches lastSayHiMsgId and is non-empty; either
 * method then clears the id, so each send logs once.
 */
package com.zenmerex.vchat.like

import app.util.DebugLogger

object SayHiUtil {
    var lastSayHiMsgId: String = ""

    fun showSayHiSendInfo(msgId: String, em: String) {
        if (msgId == lastSayHiMsgId && lastSayHiMsgId.isNotEmpty()) {
            DebugLogger.log(em)
        }
        lastSayHiMsgId = ""
    }

    fun showSayHiSendSuccess(msgId: String) {
        if (msgId == lastSayHiMsgId && lastSayHiMsgId.isNotEmpty()) {
            DebugLogger.log("发送成功")
        }
        lastSayHiMsgId = ""
    }


}
