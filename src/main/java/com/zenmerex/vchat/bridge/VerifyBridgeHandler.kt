/*
 * Bridge handler that opens a VerificationDialog with the page-supplied gee_verify and gee_token
 * values and reports the outcome back to the page. The result is built as a JavaScript snippet,
 * wrapped in WebEventWithParam and posted on the default EventBus.
 */
package com.zenmerex.vchat.bridge

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.zenmerex.vchat.base.im.event.WebEventWithParam
import com.zenmerex.vchat.base.ui.dialog.VerificationDialog
import com.zenmerex.vchat.base.ui.web.BridgeHandler
import com.zenmerex.vchat.base.ui.web.CallBackFunction
import com.zenmerex.vchat.base.util.WowoLog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class VerifyBridgeHandler: BridgeHandler() {
    val TAG = "VerifyBridgeHandler"

    /**
     * Builds a script that dispatches a VerifyResult CustomEvent on document, with the id letting
     * the page match the result to its request. For example, id "42" with result VerifySuccess
     * gives detail {result:"VerifySuccess", id:42}.
     */
    fun getResultJsString(id: String, result: String): String {
        return "var event = new CustomEvent(\"VerifyResult\", { detail: {result:${JSONObject.quote(result)}, id:${jsIdLiteral(id)}} });document.dispatchEvent(event);"
    }

    /**
     * Numeric ids are emitted as bare numbers and anything else as a quoted, escaped JSON string,
     * so an id of abc becomes "abc" in the script.
     */
    private fun jsIdLiteral(id: String): String {
        return id.toLongOrNull()?.toString() ?: JSONObject.quote(id)
    }

    override fun handler(context: Context?, data: String, function: CallBackFunction?) {
        val activity = context as? AppCompatActivity

        if (activity != null) {

            try {
                if (data.isNotEmpty()) {
                    val json = JSONObject(data)
                    val geeVerify = json.optString("gee_verify","")
                    val geeToken = json.optString("gee_token","")
                    val id = json.optString("id", "")
                    // Without gee_verify no dialog opens and no result event is posted; gee_token
                    // and id default to empty strings.
                    if (geeVerify.isNotEmpty()) {

                        val verificationDialog = VerificationDialog()
                        verificationDialog.showDialog(activity, geeVerify, geeToken, object: VerificationDialog.VerificationListener {
                            override fun onVerificationFailed() {
                                EventBus.getDefault().post(WebEventWithParam(getResultJsString(id, "VerifyFail")))
                            }

                            override fun onVerificationSuccess() {
                                EventBus.getDefault().post(WebEventWithParam(getResultJsString(id, "VerifySuccess")))
                            }
                        })
                    }
                }
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
    }
}
