/*
 * Exposes methods to JavaScript running in a BridgeWebView and gates them on the view's isKakaHost
 * flag. Each annotated method checks the flag itself, checks it through handler, or passes it to
 * OldJsFunctionHelper, which returns early or returns an empty JSON object when it is false.
 * handler looks up a named entry in the BridgeTiny's messageHandlers and runs it on the main
 * thread through mMainHandler. Replies from those entries return through CallBack to
 * mBridge.sendResponse, tagged with the caller's callback id. trackLog parses a JSON event and
 * feeds it to a GIOBuilder.
 */
package com.zenmerex.vchat.base.ui.web

import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.json.GIOBuilder

import org.json.JSONObject

class CommonBridgeJavascritInterface(
    callbacks: Map<String, OnBridgeCallback>,
    mBridge: BridgeTiny,
    private val mWebView: BridgeWebView
) : BaseJavascriptInterface(callbacks) {
    
    private val mBridge: BridgeTiny = mBridge
    
    companion object {
        const val KAKA_BRIDGE = "kakaAllApp"
    }

    /**
     * Reads the flag from the view on each call, so a change in the view's host state applies to
     * the next bridge call without rebuilding this object.
     */
    private fun isKaKaHost(): Boolean {
        return mWebView.isKakaHost
    }

    /**
     * Ignores its input and returns a fixed string.
     */
    override fun send(data: String): String {
        return "it is default response"
    }

    @JavascriptInterface
    fun hideActivityIndicator() {
        if (!isKaKaHost()) return
        OldJsFunctionHelper.hideActivityIndicator(mWebView)
    }

    @JavascriptInterface
    fun showActivityIndicator() {
        if (!isKaKaHost()) return
        OldJsFunctionHelper.showActivityIndicator(mWebView)
    }

    @JavascriptInterface
    fun checkAccount() {
        if (!isKaKaHost()) return
        OldJsFunctionHelper.checkAccount()
    }

    @JavascriptInterface
    fun uploadFile(taskId: String, fileUrl: String, param: String) {
        OldJsFunctionHelper.uploadFile(taskId, fileUrl, param, isKaKaHost(), mWebView)
    }

    @JavascriptInterface
    fun cancelUploadTask(taskId: String) {
        OldJsFunctionHelper.cancelUploadTask(taskId, isKaKaHost(), mWebView)
    }

    @JavascriptInterface
    fun trackLog(value: String) {
        // Logging happens before the host check, so rejected events still appear in the log.
        WowoLog.i("trackLog:" + value)
        if(!isKaKaHost()) {
           return
        }
        // Parsing and tracking are posted to the main thread, and any malformed JSON is caught and
        // logged there, so a bad payload never throws back to the page.
        mMainHandler.post {
            try {
                val jsonObject = JSONObject(value)
                // A missing id becomes an empty string rather than failing.
                val id = jsonObject.optString("id", "")
                val dataObject = jsonObject.optJSONObject("data")
                val gioBuilder = GIOBuilder().track(id)
                // Each key of "data" becomes a string attribute; for example,
                // {"id":"buy","data":{"n":3}} tracks "buy" with attribute n = "3", because
                // optString turns the number into text.
                dataObject?.let { data ->
                    val iterator = data.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next()
                        gioBuilder.withAttributeToString(key, data.optString(key, ""))
                    }
                }
                gioBuilder.build()
            } catch (e: Exception) {
                WowoLog.e(e)
            }
        }
    }

    @JavascriptInterface
    fun saveInviteImage() {
        // Routed through handler with empty data and no callback id, so any reply from the
        // "saveInvite" entry is sent with a null id.
        handler("saveInvite", "", null)
    }

    /**
     * Captures the id that JavaScript passed in, so that mBridge.sendResponse can pair the reply
     * with the original request.
     */
    inner class CallBack(private val callbackId: String?) : CallBackFunction {
        override fun onCallBack(data: String) {
            mBridge.sendResponse(data, callbackId)
        }
    }

    @JavascriptInterface
    fun handler(handlerName: String?, data: String?, callbackId: String?) {
        if(!isKaKaHost()) {
           return
        }
        // A null or empty name is dropped before anything is posted.
        if (TextUtils.isEmpty(handlerName)) {
            return
        }
        mMainHandler.post {
            // The lookup runs inside the posted task, so an unknown name is ignored silently and
            // no reply is ever sent for it.
            if (mBridge.messageHandlers.containsKey(handlerName)) {
                val bridgeHandler = mBridge.messageHandlers[handlerName]
                bridgeHandler!!.handler(mWebView.context, data, CallBack(callbackId))
            }
        }
    }

    /**
     * setRightItemTitle, copyText, verify and goto map to the handler names setMenu, copy, verify
     * and goto, with no callback id.
     */
    @JavascriptInterface
    fun setRightItemTitle(value: String) {
        handler("setMenu", value, null)
    }

    @JavascriptInterface
    fun copyText(value: String) {
        handler("copy", value, null)
    }

    @JavascriptInterface
    fun verify(value: String) {
        handler("verify", value, null)
    }

    @JavascriptInterface
    fun goto(value: String) {
        handler("goto", value, null)
    }

    @JavascriptInterface
    fun closeWebView() {
        if(!isKaKaHost()) {
            return
        }
        OldJsFunctionHelper.closeWebView(mWebView)
    }

    @JavascriptInterface
    fun openNewPage(value: String) {
        if(!isKaKaHost()) {
            return
        }
        OldJsFunctionHelper.openNewPage(value, mWebView)
    }

    /**
     * Returns the helper's JSON string to JavaScript synchronously.
     */
    @JavascriptInterface
    fun getCredential() : String {
       return OldJsFunctionHelper.getCredential(isKaKaHost())
    }

    @JavascriptInterface
    fun setBackButtonBehavior(value: String) {
        if(!isKaKaHost()) {
            return
        }
        OldJsFunctionHelper.setBackButtonBehavior(value, mWebView)
    }

    @JavascriptInterface
    fun getAppInfo() : String {
        return OldJsFunctionHelper.getAppInfo(isKaKaHost())
    }

    /**
     * The flag is passed on here, and the helper does the check along with the blank-param check.
     */
    @JavascriptInterface
    fun pickFile(param : String?) {
        OldJsFunctionHelper.pickFile(param, isKaKaHost(), mWebView)
    }

    @JavascriptInterface
    fun pickMessages(param : String?) {
        OldJsFunctionHelper.pickMessages(param, isKaKaHost(), mWebView)
    }
}
