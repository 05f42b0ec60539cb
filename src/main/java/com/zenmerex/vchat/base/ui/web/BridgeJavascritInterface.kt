/*
 * Methods here can be called by page scripts in a BridgeWebView, and most hand their work to
 * OldJsFunctionHelper along with the web view. The host flag is read from the web view on each
 * call; most methods return early when it is false, while the upload, pick and info methods pass
 * it on instead. The generic handler method looks up a registered native handler on the main
 * thread, and its CallBack sends any answer back through the bridge, tagged with the callback id
 * the script supplied.
 */
package com.zenmerex.vchat.base.ui.web

import android.text.TextUtils
import android.webkit.JavascriptInterface
import org.json.JSONException

class BridgeJavascritInterface(callbacks: Map<String, OnBridgeCallback?>?, private val mBridge: BridgeTiny, private val mWebView: BridgeWebView) : BaseJavascriptInterface(callbacks) {
    /**
     * Fixed reply that ignores the incoming data.
     */
    override fun send(data: String): String {
        return "it is default response"
    }

    /**
     * Read from the web view on every access rather than cached, so gated methods start returning
     * early as soon as the web view reports a different host.
     */
    private val isKaKaHost: Boolean
        private get() {
            return mWebView.isKakaHost
        }

    /**
     * 取消上传视频
     *
     * @param taskId
     */
    @JavascriptInterface
    fun cancelUploadTask(taskId: String) {
        OldJsFunctionHelper.cancelUploadTask(taskId, isKaKaHost, mWebView)
    }

    /**
     * 检查用户是否登录
     *
     */
    @JavascriptInterface
    fun checkAccount() {
        if (!isKaKaHost) {
            return
        }
        OldJsFunctionHelper.checkAccount()
    }

    /**
     * 关闭当前页面
     *
     */
    @JavascriptInterface
    fun closeWebView() {
        if (!isKaKaHost) {
            return
        }
        OldJsFunctionHelper.closeWebView(mWebView)
    }

    /**
     * 获取APP基本信息
     *
     * @return
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAppInfo(): String? {
        return OldJsFunctionHelper.getAppInfo(isKaKaHost)
    }

    /**
     * 获取登录态信息
     *
     * @return
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getCredential(): String? {
        return OldJsFunctionHelper.getCredential(isKaKaHost)
    }

    /**
     * 调用原生侧的方法
     *
     * @param handlerName
     * @param data
     * @param callbackId
     */
    @JavascriptInterface
    fun handler(handlerName: String?, data: String?, callbackId: String?) {
        if (!isKaKaHost) {
            return
        }
        if (TextUtils.isEmpty(handlerName)) {
            return
        }
        // JavascriptInterface calls do not arrive on the main thread, so the lookup and handler
        // call are posted to it; empty names were rejected above, and a name with no registered
        // handler is silently ignored.
        mMainHandler.post {
            if (mBridge.messageHandlers.containsKey(handlerName)) {
                val handler = mBridge.messageHandlers[handlerName]
                handler!!.handler(mWebView.context, data, CallBack(callbackId))
            }
        }
    }

    /**
     * 隐藏菊花
     */
    @JavascriptInterface
    fun hideActivityIndicator() {
        if (!isKaKaHost) {
            return
        }
        OldJsFunctionHelper.hideActivityIndicator(mWebView)
    }

    /**
     * 打开新页面
     *
     * @param value
     */
    @JavascriptInterface
    fun openNewPage(value: String) {
        if (!isKaKaHost) {
            return
        }
        OldJsFunctionHelper.openNewPage(value, mWebView)
    }

    /**
     * 调起相册/视频选择页面，选择照片/视频
     *
     * @param param
     */
    @JavascriptInterface
    fun pickFile(param: String?) {
        // Not gated here: runs for any host and passes the flag on.
        OldJsFunctionHelper.pickFile(param, isKaKaHost, mWebView)
    }

    /**
     * 选择消息
     *
     * @param param
     */
    @JavascriptInterface
    fun pickMessages(param: String?) {
        OldJsFunctionHelper.pickMessages(param, isKaKaHost, mWebView)
    }

    /**
     * 设置 webView 的返回按钮行为
     *
     * @param value
     */
    @JavascriptInterface
    fun setBackButtonBehavior(value: String) {
        if (!isKaKaHost) {
            return
        }
        OldJsFunctionHelper.setBackButtonBehavior(value, mWebView)
    }

    /**
     * 显示菊花
     */
    @JavascriptInterface
    fun showActivityIndicator() {
        if (!isKaKaHost) {
            return
        }
        OldJsFunctionHelper.showActivityIndicator(mWebView)
    }

    /**
     * 上传文件
     *
     * @param taskId
     * @param fileUrl
     * @param param
     */
    @JavascriptInterface
    fun uploadFile(taskId: String, fileUrl: String, param: String) {
        OldJsFunctionHelper.uploadFile(taskId, fileUrl, param, isKaKaHost, mWebView)
    }

    /**
     * Given to a native handler; whatever the handler reports is sent back to the page through the
     * bridge with the script's callback id, which may be null.
     */
    inner class CallBack(private val callbackId: String?) : CallBackFunction {
        override fun onCallBack(data: String) {
            mBridge.sendResponse(data, callbackId)
        }

    }

    companion object {
        const val KAKA_BRIDGE = "androidKakaApp"
    }

}
