/*
 * One-click login through the operator SDK. getTokenInfo asks the SDK for a token. ssoCallback
 * receives the token result and sends the SDK's request body, plus an optional wechat_id, to
 * OperatorLoginViewModel. The observer set up in onCreate sends a new account (isRegister == 1) to
 * SubmitUserInfoActivity and otherwise starts IM registration in the base class. Every failure
 * path falls back to the subclass's gotoPhoneCodeLogin.
 */
package com.zenmerex.vchat.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding

import base.kit.common.ui.Toaster
import com.galravan.authbase.TokenResult
import com.galravan.authlib.AuthManager
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.util.ErrorDialogHelper
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.login.viewmodle.OperatorLoginViewModel

abstract class BaseOneClickLoginActivity<T : ViewBinding> : ThirdLoginActivity<T>() {
    private val viewModel: OperatorLoginViewModel by viewModels()

    companion object {
        const val CTCC_AGREEMENT = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"

        const val CMCC_AGREEMENT = "https://wap.cmpassport.com/resources/html/contract.html"
        const val CUCC_AGREEMENT =
            "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
    }

    /**
     * Subclasses may return a WeChat id to bind. Empty means plain one-click login. A non-empty id
     * adds wechat_id to the request and changes the labels passed to SubmitUserInfoActivity.
     */
    open fun getBindWeChatId(): String {
        return ""
    }

    fun getTokenInfo() {
        try {
            // The listener holds this activity weakly, so a token arriving after the activity is
            // gone is dropped.
            AuthManager.getInstance().loginAuth(KakaTokenListener(this))
        } catch (e: Exception) {
            WowoLog.e(e)
            Toaster.show("一键登录失败")
            gotoPhoneCodeLogin()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loginLiveData.observe(this) {
            when (it) {
                is WResult.Loading -> showLoading()
                is WResult.Success<AccountUser> -> {
                    hideLoading()
                    // The temporary token is stored before branching, so both the
                    // profile-submission path and the IM path have it.
                    AccountManager.setTempToken(it.data.token)
                    accountUser = it.data
                    // Only isRegister == 1 opens profile submission. Any other value goes to
                    // registerIm. For example, an empty WeChat id gives the labels "Sign_in_one"
                    // and "Other", while a non-empty one gives "Wechat" and
                    // "Phone_number_bind_one".
                    if (accountUser?.isRegister == 1) {
                        val context: Context = this@BaseOneClickLoginActivity
                        val args = Args.LoginUserArgs(
                            accountUser,
                            "Sign_in_one_Page",
                            if (getBindWeChatId().isEmpty()) "Sign_in_one" else "Wechat",
                            if (getBindWeChatId().isEmpty()) "Other" else "Phone_number_bind_one"
                        )
                        val intent = Intent(context, SubmitUserInfoActivity::class.java)
                        // 非 Activity 的 Context 启动页面需要新任务栈
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        intent.putExtras(Bundle().apply {
                            // The key is the class object's toString(), such as "class
                            // com.zenmerex.vchat.login.view.SubmitUserInfoActivity". The receiving
                            // screen must read the extra with that same string.
                            putParcelable(SubmitUserInfoActivity::class.java.toString(), args)
                        })
                        context.startActivity(intent)
                        finish()
                    } else {
                        registerIm()
                    }
                }
                is WResult.Error -> {
                    hideLoading()
                    gotoPhoneCodeLogin()
                    ErrorDialogHelper.dealWithError(this@BaseOneClickLoginActivity, it)
                }
                else -> {}
            }
        }
    }

    abstract fun gotoPhoneCodeLogin()

    fun ssoCallback(loginResult: TokenResult) {
        if (loginResult.success) {
            // A null request body becomes an empty mutable map, so wechat_id can still be added
            // and the request still goes out.
            val params = AuthManager.getInstance().requestBodyMap ?: mutableMapOf()
            if (getBindWeChatId().isNotEmpty()) {
                params["wechat_id"] = getBindWeChatId()
            }
            viewModel.operatorLogin(params)
        } else {
            Toaster.show(loginResult.message)
            gotoPhoneCodeLogin()
        }
    }
}
