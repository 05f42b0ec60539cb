/*
 * Runs a Geetest captcha flow and checks its answer with the server before telling the caller
 * whether verification passed. showDialog stores the token and listener, loads the JSON config
 * into the shared config bean, creates the SDK helper if needed and starts the custom flow. The
 * SDK then delivers the captcha result to onDialogResult. That result goes to
 * getVerificationResult, which sends the challenge fields and the stored token through the use
 * case. It shows the SDK's success or failure dialog and notifies the listener. The activity's
 * ON_DESTROY event cancels the coroutine scope and releases the helper.
 */
package com.zenmerex.vchat.base.ui.dialog

import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.geetest.sdk.utils.GT3ServiceNode
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.data.ValidateInfoParams
import com.zenmerex.vchat.base.data.WRepository
import com.zenmerex.vchat.base.domain.app.UCVerificationUseCase
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.json.JSONObject

/**
 * Coroutines run in a MainScope, whose default dispatcher is the main thread, so the SDK dialog
 * calls made inside them stay on it.
 */
class VerificationDialog : LifecycleObserver, CoroutineScope by MainScope() {

    private val verificationUseCase = UCVerificationUseCase(WRepository)
    private val gt3ConfigBean = GT3ConfigBean()
    private var gt3GeetestUtils: GT3GeetestUtils? = null
    /**
     * Set by each showDialog call and cleared when the SDK dialog closes; a null token is sent as
     * an empty string.
     */
    private var token: String? = null
    private var listener: VerificationListener? = null

    init {
        gt3ConfigBean.apply {
            pattern = 1
            isUnCanceledOnTouchKeyCodeBack = MMKVDefault().decodeBool("app.verification_settings_switch_key_back", true)
            isCanceledOnTouchOutside = MMKVDefault().decodeBool("app.verification_settings_switch_background", true)
            timeout = MMKVDefault().decodeInt("app.verification_settings_timeout_load_web", 100000)
            webviewTimeout = MMKVDefault().decodeInt("app.verification_settings_timeout_h5", 100000)
            gt3ServiceNode = GT3ServiceNode.NODE_CHINA
            // The SDK reports user actions and results through these callbacks; only
            // onButtonClick, onClosed and onDialogResult act.
            listener = object : GT3Listener() {

                override fun onButtonClick() {
                    gt3GeetestUtils?.getGeetest()
                }

                override fun onSuccess(result: String?) {

                }

                override fun onFailed(errorBean: GT3ErrorBean?) {

                }

                override fun onClosed(num: Int) {
                    // Any later result would be checked with an empty token, because the token is
                    // dropped here.
                    token = null
                }

                override fun onReceiveCaptchaCode(code: Int) {
                }

                override fun onDialogResult(result: String?) {
                    super.onDialogResult(result)
                    // An empty result shows the failure dialog without notifying the listener;
                    // otherwise it is non-empty, so the !! cannot fail.
                    if (TextUtils.isEmpty(result)) {
                        gt3GeetestUtils?.showFailedDialog()
                    } else {
                        getVerificationResult(result!!)
                    }
                }

                override fun onStatistics(result: String?) {
                }

            }
        }
    }


    private fun getVerificationResult(result: String) {
        launchX {
            // optString returns an empty string for a missing field, so absent challenge fields
            // are still sent, just empty.
            val jsonObject = JSONObject(result)
            val apiResult = verificationUseCase.executeNow(ValidateInfoParams(
                    token = token.orEmpty(),
                    geetest_challenge = jsonObject.optString("geetest_challenge"),
                    geetest_validate = jsonObject.optString("geetest_validate"),
                    geetest_seccode = jsonObject.optString("geetest_seccode")
            ))
            if (apiResult is WResult.Success) {
                // The response's "result" field is parsed again as JSON, e.g.
                // {"result":"{\"result\":\"success\"}"} yields "success" on the inner read.
                val data = JSONObject(apiResult.data).optString("result")
                if (TextUtils.isEmpty(data))
                    // The also block follows a safe call, so the listener is notified even when
                    // the helper is already null.
                    gt3GeetestUtils?.showFailedDialog().also {
                        listener?.onVerificationFailed()
                    }
                else if (JSONObject(data).optString("result") == "success")
                    gt3GeetestUtils?.showSuccessDialog().also {
                        listener?.onVerificationSuccess()
                    }
                else
                    gt3GeetestUtils?.showFailedDialog().also {
                        listener?.onVerificationFailed()
                    }
            } else {
                // Any non-Success result from the use case counts as a failed verification.
                gt3GeetestUtils?.showFailedDialog().also {
                    listener?.onVerificationFailed()
                }
            }
        }
    }


    /**
     * The string argument is the JSON the SDK needs as api1Json; the listener replaces any earlier
     * one.
     */
    fun showDialog(activity: ComponentActivity,
                   string: String,
                   token: String,
                   listener: VerificationListener? = null) {
        // Observing the activity lifecycle lets ON_DESTROY release the SDK helper and cancel
        // pending work.
        activity.lifecycle.addObserver(this)
        this.token = token
        this.listener = listener
        launchX {
            gt3ConfigBean.api1Json = JSONObject(string)
            gt3GeetestUtils ?: let {
                gt3GeetestUtils = GT3GeetestUtils(activity)
            }
            // api1Json must be set before init, and init must come before startCustomFlow.
            gt3GeetestUtils?.init(gt3ConfigBean)
            gt3GeetestUtils?.startCustomFlow()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        // Cancelling first stops a pending server check from touching the helper after it is
        // destroyed.
        cancel()
        gt3GeetestUtils?.destory()
        gt3GeetestUtils = null
    }


    /**
     * Called only after a server check; closing the dialog or an empty SDK result triggers neither
     * method.
     */
    interface VerificationListener {
        fun onVerificationFailed()
        fun onVerificationSuccess()
    }

}
