/*
 * Runs real-person identity verification through the RPVerify SDK and reports the outcome to the
 * user, to analytics and to the subclass. certify requests a verify token from the view model. The
 * tokenLiveData observer hands it to startCertify, which makes sure the SDK is initialized and
 * then starts verification with a listener. A pass from the SDK only triggers a backend check; the
 * certifyResult observer then decides success by whether aliCertifyInfo is present. Subclasses
 * supply onCertifySuccess and the page name used in tracking.
 */
package com.zenmerex.vchat.alipay

import androidx.viewbinding.ViewBinding
import base.kit.common.ui.Toaster
import android.os.Bundle
import androidx.activity.viewModels
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.zenmerex.vchat.alipay.viewmodel.AliCertifyViewModel
import com.zenmerex.vchat.base.bean.network.account.AccountInfo
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.json.GIOBuilder
import com.zenmerex.vchat.ui.BaseImplActivity

abstract class AlipayCertifyActivity<T : ViewBinding> : BaseImplActivity<T>() {
    private val aliCertifyViewModel: AliCertifyViewModel by viewModels()

    /**
     * Sends an "account_bind" tracking event tagged with getPage() as source and the flag as text,
     * e.g. "false" for a rejected audit.
     */
    private fun logCertify(success: Boolean) {
        GIOBuilder()
            .track("account_bind")
            .withAttributeToString("source", getPage())
            .withAttributeToString("bind_function", "verified")
            .withAttributeToString("bind_status",
                success.toString()).build()
    }

    /**
     *  阿里支付宝实人认证
     */
    private fun startCertify(verifyToken : String) {
        // Safe to call on every start, because CertifyHelper initializes the SDK only on its first
        // call.
        CertifyHelper.init()
        RPVerify.start(this, verifyToken, object : RPEventListener {
            override fun onFinish(result: RPResult?, code: String?, msg: String?) {
                WowoLog.i("alipay certify onFinish result:$result,code:$code,msg:$msg")

                // result is nullable; null and any unlisted value fall through to the else branch
                // and are only logged.
                when (result) {
                    RPResult.AUDIT_PASS -> {
                        // The SDK pass is not reported to the user here; the backend check decides
                        // the toast and callback through certifyResult.
                        aliCertifyViewModel.checkCertifyResult()
                    }
                    RPResult.AUDIT_FAIL -> {
                        Toaster.show("认证不通过")
                        logCertify(false)
                        WowoLog.e("alipay certify fail result:$result,code:$code,msg:$msg")
                    }
                    RPResult.AUDIT_IN_AUDIT -> {
                        // Tracked as a failure but shown to the user without any toast.
                        logCertify(false)
                    }
                    RPResult.AUDIT_NOT -> {
                        // When code is "-1" the failure toast is suppressed, but the case is still
                        // logged.
                        if (code != "-1") {
                            Toaster.show("认证失败")
                        }
                        WowoLog.e("alipay certify not result:$result,code:$code,msg:$msg")
                    }
                    else -> {
                        WowoLog.e("alipay certify other reason, result:$result,code:$code,msg:$msg")
                    }
                }
            }
        })
    }

    /**
     * 调用后台，获取支付宝实人认证所需的信息
     */
    fun certify() {
        // The token comes back through tokenLiveData, which starts the SDK flow.
        aliCertifyViewModel.getAuthInfo()
    }

    override fun observeData() {
        aliCertifyViewModel.apply {
            tokenLiveData.observe(this@AlipayCertifyActivity, WResultObserver(this@AlipayCertifyActivity,{
                startCertify(it.data.verifyToken)
            }))

            certifyResult.observe(this@AlipayCertifyActivity, WResultObserver(this@AlipayCertifyActivity,{
                // Success is decided by the backend returning aliCertifyInfo, and both branches
                // record the outcome in analytics.
                if (it.data.aliCertifyInfo != null) {
                    Toaster.show("认证成功")
                    onCertifySuccess(it.data)
                    logCertify(true)
                } else {
                    Toaster.show("认证失败")
                   logCertify(false)
                }
            }))

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    abstract fun onCertifySuccess(info: AccountInfo)

    /**
     * Supplies the "source" attribute for the tracking events built in logCertify.
     */
    abstract fun getPage(): String

}
