/*
 * Chooses between one-tap carrier number login and SMS code login. initView builds the carrier
 * auth configuration and, when a SIM card is present, starts a coroutine that initializes the auth
 * manager and asks the carrier for a masked number. The result of that lookup is stored in
 * loginArgs. The login button waits for that job if it is still running, then opens the agreement
 * page with loginArgs, or falls back to LoginActivity when it is null. The activity registers with
 * EventBus in initEvent and closes itself once a login success event arrives on the main thread.
 */
package com.zenmerex.vchat.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.galravan.authbase.AuthConfig
import com.galravan.authlib.AuthManager
import com.zenmerex.vchat.base.im.event.LoginSuccessEvent
import com.zenmerex.vchat.base.util.BaseDeviceUtils
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.ext.launchX
import com.zenmerex.vchat.databinding.ActivityOperatorLoginBinding
import com.zenmerex.vchat.ui.BaseImplActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 运营商登陆
 */
class OperatorLoginActivity : BaseImplActivity<ActivityOperatorLoginBinding>() {
    companion object {
        //联通密钥
        const val CUCC_APP_KEY = "CUCC_APP_KEY_PLACEHOLDER"
        const val CUCC_APP_ID = "CUCC_APP_ID_PLACEHOLDER"
        //电信密钥
        const val CTCC_APP_SECRET = "CTCC_APP_SECRET_PLACEHOLDER"
        const val CTCC_APP_ID = "CTCC_APP_ID_PLACEHOLDER"
        //移动密钥
        const val CMCC_APP_KEY = "CMCC_APP_KEY_PLACEHOLDER"
        const val CMCC_APP_ID = "CMCC_APP_ID_PLACEHOLDER"
    }

    /**
     * Job of the number lookup; stays null when no SIM card was found, which onButtonClick treats
     * the same as a finished lookup.
     */
    private var initJob: Job? = null

    /**
     * Written by the lookup coroutine; null means the lookup failed, threw or never ran, and
     * gotoPage then picks code login.
     */
    private var loginArgs: Args.LoginAgreementArgs? = null

    /**
     * Built in initView just before initAuth reads it; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var authManagerConfig: AuthConfig

    override fun inflateBinding(): (LayoutInflater) -> ActivityOperatorLoginBinding =
        ActivityOperatorLoginBinding::inflate

    override fun observeData() {

    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        // Credentials for all three carriers are supplied, so init can work for whichever carrier
        // issued the SIM.
        authManagerConfig = AuthConfig.Builder()
            .setContext(this)
            .setAppKey("AUTH_APP_KEY_PLACEHOLDER")
            .setCmccAppId(CMCC_APP_ID)
            .setCmccAppKey(CMCC_APP_KEY)
            .setCtccAppId(CTCC_APP_ID)
            .setCtccAppSecret(CTCC_APP_SECRET)
            .setCuccAppId(CUCC_APP_ID)
            .setCuccAppKey(CUCC_APP_KEY)
            .setDebug(false)
            .build()

        initAuth()
    }


    private fun initAuth() {
        // Without a SIM no job starts and loginArgs stays null, so the button goes straight to
        // phone code login.
        if (!BaseDeviceUtils.isHasSimCard()) return
        initJob = launchX {
            // The phone type returned here is stored with the number in the login args.
            val phoneType = AuthManager.getInstance().init(authManagerConfig)
            // Wraps the callback-based offerNumber so the coroutine suspends until the callback
            // resumes it with args on success or null on failure.
            loginArgs = suspendCancellableCoroutine { cont->
                try {
                    AuthManager.getInstance().offerNumber {
                        if (it.success){
                            val loginArgs = Args.LoginAgreementArgs(phoneType,it.securityphone)
                            cont.resume(loginArgs)
                        }else{
                            WowoLog.e(it.message)
                            cont.resume(null)
                        }
                    }
                }catch (e: Exception){
                    WowoLog.e(e)
                    cont.resume(null)
                }
            }
        }
    }

    override fun initEvent() {
        EventBus.getDefault().register(this)
        binding.btnLogin.setOnClickListener { onButtonClick() }
    }

    private fun onButtonClick() {
        // 号码获取尚未结束时等待其完成后再跳转
        if (initJob == null || initJob?.isCompleted == true) {
            gotoPage()
        } else {
            showLoading()
            // The handler runs when the job ends, whether it finished normally or was cancelled,
            // so loading is hidden and navigation happens either way.
            initJob?.invokeOnCompletion {
                hideLoading()
                gotoPage()
            }
        }
    }

    private fun gotoPage() {
        if (loginArgs == null) {
            gotoPhoneCodeLogin()
        } else {
            gotoAuthorizePage()
        }
    }

    override fun load() {
    }

    override fun onDestroy() {
        // Pairs with the register call in initEvent.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Closes this screen once another page reports a successful login, so it is not left behind on
     * the back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        finish()
    }

    private fun gotoPhoneCodeLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        if ((intent as Any) !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }

    private fun gotoAuthorizePage() {
        val args = loginArgs
        val intent = Intent(this, LoginAgreementActivity::class.java).apply {
            if ((this as Any) !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            if (args != null) {
                val bundle = Bundle().apply {
                    // The key is the target class's toString() value, so the receiving side has to
                    // read the args with this same key.
                    putParcelable(LoginAgreementActivity::class.java.toString(),args)
                }
                this.putExtras(bundle)
            }
        }
        startActivity(intent)
    }
}
