/*
 * Holds the older page-facing actions that CommonBridgeJavascritInterface forwards to, as a
 * singleton object. Actions that touch the UI, the account or navigation are posted to a
 * main-looper Handler, while read-only queries return JSON strings straight away. Some methods
 * take the isKaKaHost flag and return early or return an empty object; others rely on the caller
 * having checked it. Uploading, file picking and message picking are handed on to
 * UploadFileHelper, PickFileHelper and PickMessageHelper, which receive the BridgeWebView so they
 * can report back to the page.
 */
package com.zenmerex.vchat.base.ui.web

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.withReadStoragePermission
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.ui.BaseActivity
import com.zenmerex.vchat.base.ui.web.handlers.PickFileHelper
import com.zenmerex.vchat.base.ui.web.handlers.PickMessageHelper
import com.zenmerex.vchat.base.ui.web.handlers.Status
import com.zenmerex.vchat.base.ui.web.handlers.UploadFileHelper
import com.zenmerex.vchat.base.ui.web.handlers.UploadResult
import com.zenmerex.vchat.base.util.BaseDeviceUtils

import app.util.DebugLogger

import org.json.JSONObject

object OldJsFunctionHelper {

    /**
     * Bound to the main looper, so posted blocks run on the UI thread; because this is a var,
     * replacing it redirects every later post.
     */
    var mMainHandler: Handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun cancelUploadTask(taskId: String, isKaKaHost: Boolean, mWebView: BridgeWebView) {
        if(!isKaKaHost) {
            return
        }
        // An unknown task id does nothing, and no completion is reported for it.
        val tid = UploadFileHelper.jobByTaskId[taskId]
        if (tid != null) {
            tid.cancel()
            // After the job is cancelled, the page still gets a completion for the task, carrying
            // status code -1.
            val result = UploadResult(taskId, Status(-1, null))
            DebugLogger.d("canceled")
            UploadFileHelper.notifyUploadCompletion(mWebView, result)
        }
    }

    /**
     * Logs the user out on the main thread without inspecting any input.
     */
    fun checkAccount() {
        mMainHandler.post {
            AccountManager.loginOut()
        }
    }

    fun closeWebView(mWebView: BridgeWebView) {
        mMainHandler.post {
            // If the view has no activity, nothing happens.
            mWebView.getActivity()?.finish()
        }
    }

    fun openNewPage(value: String, mWebView: BridgeWebView) {
        mMainHandler.post {
            try {
                val url = JSONObject(value).optString("url")
                if (url != null) {
                    "viewchat://web?url=$url".run {
                        mWebView.getActivity()?.let { activity ->
                            WowoKit.gotoExecutor?.goto(activity, this)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    @JavascriptInterface
    fun getCredential(isKaKaHost: Boolean) : String {
        if(!isKaKaHost) {
            return JSONObject().toString()
        }
        val params = JSONObject().apply {
            // With org.json, putting a null value removes the key, so a missing session token
            // yields "{}".
            put("token", MMKVUser()?.decodeString("user.web.session"))
        }.toString()
        return params
    }

    @JavascriptInterface
    fun getAppInfo(isKaKaHost: Boolean) : String {
        if(!isKaKaHost) {
            return JSONObject().toString()
        }
        // Builds four fields: userAgent, uid, the fixed platform "Android", and version.
        val params = JSONObject().run {
            put("userAgent", BaseDeviceUtils.getUserAgent())
            put("uid", AccountManager.getLoginUserId())
            put("platform", "Android")
            put("version", BaseDeviceUtils.getOutVersionCode())
            toString()
        }
        return params
    }

    @JavascriptInterface
    fun pickFile(param : String?, isKaKaHost: Boolean, mWebView: BridgeWebView) {
        if(!isKaKaHost) {
           return
        }
        if(param.isNullOrBlank()) {
            return
        }
        // The pick runs inside the withReadStoragePermission block on the view's activity; if
        // there is no activity, nothing happens.
        mWebView.getActivity()?.apply {
            withReadStoragePermission {
                PickFileHelper.pickFile(mWebView, param)
            }
        }
    }

    @JavascriptInterface
    fun pickMessages(param: String?, isKaKaHost: Boolean, mWebView: BridgeWebView) {
        if(!isKaKaHost) {
            return
        }
        if(param.isNullOrBlank()) {
            return
        }
        PickMessageHelper.pickMsg(mWebView, param)
    }

    fun setBackButtonBehavior(value: String, mWebView: BridgeWebView) {
        mMainHandler.post {
            // Replaces the toolbar's navigation listener: "goBack" steps back in the web history,
            // and any other value, including unknown ones, finishes the activity.
            when(value) {
                "goBack" -> {
                    mWebView.toolbar?.setNavigationOnClickListener {
                        mWebView.goBack()
                    }
                }
                else -> {
                    mWebView.toolbar?.setNavigationOnClickListener {
                        mWebView.getActivity()?.finish()
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun uploadFile(taskId: String, fileUrl: String, param: String, isKaKaHost: Boolean, mWebView: BridgeWebView) {
        if(!isKaKaHost) {
            return
        }
        UploadFileHelper.uploadFile(mWebView, taskId, fileUrl, param)
    }

    /**
     * The activity is cast to BaseActivity on the main thread so that its loading indicator can be
     * hidden.
     */
    fun hideActivityIndicator(mWebView: BridgeWebView) {
        mMainHandler.post {
            (mWebView.getActivity() as BaseActivity<*>).hideLoading()
        }
    }

    /**
     * Shows the BaseActivity loading indicator with a fixed label.
     */
    fun showActivityIndicator(mWebView: BridgeWebView) {
        mMainHandler.post {
            (mWebView.getActivity() as BaseActivity<*>).showLoading("加载中...", false)
        }
    }
}
