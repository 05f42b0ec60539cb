/*
 * Binds and unbinds an Alipay account, on top of the real-person certification flow inherited from
 * AlipayCertifyActivity. bindAlipay asks the view model for auth info. The observer set up in
 * observeData passes a non-empty authInfo to the Alipay SDK through auth, which runs on the IO
 * dispatcher. The returned map is wrapped in AuthResult, and processAlipayResult branches on its
 * status and code, so only a usable authCode is sent on to the view model's bindAlipay. The bind
 * and unbind results come back through LiveData and reach the subclass through onAlipayAuthSuccess
 * and onUnbindAlipaySuccess.
 */
package com.zenmerex.vchat.alipay

import androidx.viewbinding.ViewBinding
import base.kit.common.ui.Toaster
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.AuthTask
import com.zenmerex.vchat.alipay.viewmodel.AlipayAuthViewModel
import com.zenmerex.vchat.base.alipay.AuthResult
import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.launchX
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class AlipayAuthActivity<T : ViewBinding> : AlipayCertifyActivity<T>() {
    /**
     * Scoped to this activity by viewModels, so the request methods and the three observers below
     * all share one instance.
     */
    private val alipayViewModel by viewModels<AlipayAuthViewModel>()

    /**
     * 通过调用支付宝sdk授权
     */
    private fun authAlipayBySdk(authInfo: String) {
        // Once auth returns from its IO context, the rest of this block continues in
        // lifecycleScope's context, where the toasts and view model calls run.
        lifecycleScope.launchX {
            val authResultMap: Map<String, String> = auth(authInfo)
            val authResult = AuthResult(authResultMap, true)
            WowoLog.e("alipay auth result:$authResult")
            processAlipayResult(authResult)
        }
    }

    private fun processAlipayResult(authResult: AuthResult) {
        // The dispatch has two levels: resultCode is read only when resultStatus is "9000", and
        // only code "200" with a non-empty authCode reaches bindAlipay. For example, status "9000"
        // with code "1005" gives the frozen-account toast and a log. Status "6001" is ignored,
        // with no toast and no log.
        when (authResult.resultStatus) {
            "9000" -> {
                when (authResult.resultCode) {
                    "200" -> {
                        // isNullOrEmpty rejects both null and "", so an empty code is never sent
                        // to the backend.
                        if (authResult.authCode.isNullOrEmpty()) {
                            Toaster.show("系统异常")
                            WowoLog.e("alipay auth fail authResult.authCode is null,$authResult")
                        } else {
                            authResult.authCode?.let {
                                alipayViewModel.bindAlipay(it)
                                WowoLog.i("alipay auth success")
                            }
                        }
                    }
                    "1005" -> {
                        Toaster.show("账户冻结")
                        WowoLog.e("alipay auth fail,$authResult")
                    }
                    else -> {
                        Toaster.show("系统异常")
                        WowoLog.e("alipay auth fail,$authResult")
                    }
                }
            }
            "6001" -> {
            }
            "4000" -> {
                Toaster.show("绑定失败")
            }
            else -> {
                WowoLog.e("alipay auth request fail,$authResult")
                Toaster.show("系统异常")
            }
        }
    }

    /**
     * 通过sdk获取授权结果
     */
    suspend fun auth(authInfo: String): Map<String, String> {
        // authV2 hands back its result map directly rather than through a callback, so it is run
        // on Dispatchers.IO instead of the caller's thread.
        return withContext(Dispatchers.IO) {
            val authTask = AuthTask(this@AlipayAuthActivity)
            val authResultMap = authTask.authV2(authInfo, true)
            authResultMap
        }
    }

    /**
     * 调用后台，获取添加支付宝授权所需的信息
     */
    fun bindAlipay() {
        // Only starts the chain; the auth info arrives later through authInfoLiveData in
        // observeData.
        alipayViewModel.getAuthInfo()
    }

    /**
     * 观察添加支付宝授权结果
     */
    override fun observeData() {
        // The super call registers the certification observers; leaving it out would silence the
        // certify flow for every subclass.
        super.observeData()

        alipayViewModel.apply {
            authInfoLiveData.observe(this@AlipayAuthActivity, WResultObserver(this@AlipayAuthActivity, {
                // An empty authInfo never reaches the SDK and shows a bind-failure toast instead.
                if (it.data.authInfo.isNotEmpty()) {
                    authAlipayBySdk(it.data.authInfo)
                } else {
                    Toaster.show("绑定失败")
                }
            }))

            bindAlipayResult.observe(this@AlipayAuthActivity, WResultObserver(this@AlipayAuthActivity, {
                // A bind counts as successful only when the returned account carries alipayInfo.
                if (it.data.alipayInfo != null) {
                    Toaster.show("绑定成功")
                    onAlipayAuthSuccess(it.data)
                } else {
                    Toaster.show("绑定失败")
                }
            }))

            unbindAlipayResult.observe(this@AlipayAuthActivity, WResultObserver(this@AlipayAuthActivity, {
                // Unbind success is the opposite check, requiring alipayInfo to be null now;
                // otherwise nothing is shown.
                if (it.data.alipayInfo == null) {
                    Toaster.show("解绑成功")
                    onUnbindAlipaySuccess(it.data)
                }
            }))
        }

    }

    fun unbindAlipay() {
        alipayViewModel.unbindAlipay()
    }

    /**
     * Receives the account returned by the backend after a successful bind.
     */
    abstract fun onAlipayAuthSuccess(data: AccountInfo)

    abstract fun onUnbindAlipaySuccess(data: AccountInfo)

    private fun onAlipayAuthFail() {

    }


}
