/*
 * A launch screen that asks for the user agreement until it is accepted, then routes the user.
 * Acceptance is stored under "app.agreement" and read on each launch. After acceptance,
 * requestPermission may ask for phone-state permission at most once per 48 hours. Every outcome of
 * that request, granted, denied or error, ends in gotoMain. gotoMain either restores the logged-in
 * session and opens the main screen, or starts a login flow.
 */
package com.zenmerex.vchat

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.galravan.authbase.OfferNumberResult
import com.karumi.dexter.Dexter
import com.zenmerex.vchat.base.Debugger
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.privacyAgreementLink
import com.zenmerex.vchat.base.userAgreementLink
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.data.db.AppDatabase
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.StatusBarUtil
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.base.util.permission.KaPermissionListener
import com.zenmerex.vchat.base.util.permission.PermissionUtil
import com.zenmerex.vchat.login.OperatorLoginHelper
import com.zenmerex.vchat.login.view.LoginActivity
import com.zenmerex.vchat.login.view.LoginAgreementActivity
import com.zenmerex.vchat.login.view.OfferNumberListener
import com.zenmerex.vchat.setting.WebNavigation
import com.zenmerex.vchat.utils.KaDialog
import com.zenmerex.vchat.utils.PushSdkHelper
import com.zenmerex.vchat.utils.SDKInitHelper
import com.zenmerex.vchat.utils.go.GotoExecutor
import com.mm.rifle.Rifle
import app.util.AppContextHolder

class SplashActivity: AppCompatActivity() {
    /**
     * getConfig is only called once the agreement counts as accepted, either on launch or right
     * after the user accepts it.
     */
    private val model: SplashViewModel by viewModels()

    /**
     * Routes by login state and closes this screen with a fade. In the one-tap login path, the
     * closing happens inside the asynchronous callback, so the splash stays visible until the
     * phone number lookup answers.
     */
    private fun gotoMain(){
        if (AccountManager.isLogin()) {
            // The !! calls rely on isLogin() implying a stored user id. The per-user database is
            // opened before the IM and push logins that follow.
            AppDatabase.init(AppContextHolder.getContext(), AccountManager.getLoginUserId()!!)
            IMSdkHelper.login(AccountManager.getLoginUserId()!!, AccountManager.getLoginImToken())
            PushSdkHelper.login(AccountManager.getLoginUserId()!!)
            GIOHelper.onLogin(AccountManager.getAccountUser()!!)
            Rifle.setUserId(AccountManager.getLoginUserId())
            Rifle.putUserKeyValue("DebugType", Debugger.getDebugType())
            if (GotoExecutor.isInMatch) {
                finish()
                overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
            } else {
                //不在匹配界面, 返回首页
                val intent = Intent(this, MainActivity::class.java)
                // Only the "goto" and "click_widget" extras are forwarded to the main screen. When
                // they are absent, null values are put, so MainActivity must accept missing keys.
                val currentIntent = this.intent
                if (currentIntent != null) {
                    val extras = currentIntent.extras
                    intent.putExtra("goto", extras?.getString("goto"))
                    intent.putExtra("click_widget", extras?.getString("click_widget"))
                    WowoLog.i("qubo splash main:" + extras?.getString("click_widget"))
                }
                startActivity(intent)
            }
            finish()
            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
        } else {
                // The default is true, so the operator number lookup runs unless "app.ssoToggle"
                // has been stored as false.
                val ssoToggle = MMKVDefault().decodeBool("app.ssoToggle", true)
                if(!ssoToggle){
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                    overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                    return
                }
                OperatorLoginHelper.getOfferNumber(object :OfferNumberListener{
                    override fun onOfferNumberResult(result: OfferNumberResult?, type: Int) {
                        // A null or unsuccessful lookup result falls back to the ordinary login
                        // screen.
                        if(result!=null && result.success){
                            val args = Args.LoginAgreementArgs(type, result.securityphone)
                            val context: Context = this@SplashActivity
                            val intent = Intent(context, LoginAgreementActivity::class.java)
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            intent.putExtras(Bundle().apply {
                                // The bundle key is the Class toString form, for example "class
                                // com.zenmerex.vchat.login.view.LoginAgreementActivity". The
                                // receiving screen has to read the arguments under that same
                                // string.
                                putParcelable(LoginAgreementActivity::class.java.toString(), args)
                            })
                            context.startActivity(intent)
                        } else{
                            val context: Context = this@SplashActivity
                            val intent = Intent(context, LoginActivity::class.java)
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)
                        }
                        // Runs after either branch has started its login screen, so the splash
                        // never stays behind it in the back stack.
                        finish()
                        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                    }
                })
        }
    }

    /**
     * If the permission is already held, routing goes ahead at once. Otherwise the dialog is
     * throttled, and routing is never blocked on the user's answer.
     */
    private fun requestPermission(){
        if(PermissionUtil.getInstance().checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE)){
            gotoMain()
        }else{
            // 0 means no request has been stored yet, so the first check always passes the
            // interval test.
            val lastPhonePermission = MMKVDefault().decodeLong("app.phonePermission", 0L)
            val nowTime = System.currentTimeMillis()
            // 2*24*60*60*1000 = 172,800,000 ms, which fits in Int before the Long comparison. A
            // request stored at 1,000 ms blocks new requests until the clock passes 172,801,000.
            if (nowTime - lastPhonePermission > 2 * 24 * 60 * 60 * 1000) { //间隔48小时请求一次权限
                // The time is saved before the dialog is shown, so a dismissed or failed request
                // still starts the 48-hour wait.
                MMKVDefault().encode("app.phonePermission", nowTime)
                Dexter.withContext(applicationContext)
                    .withPermission(Manifest.permission.READ_PHONE_STATE)
                    .withListener(KaPermissionListener(
                        onGranted = { gotoMain() },
                        onDenied = { gotoMain() }
                    ))
                    .withErrorListener {
                        gotoMain()
                    }.check()
            } else {
                gotoMain()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WowoLog.i("qubo splash onCreate")
        WowoKit.splash = true
        val view = View(this)
        setContentView(view)
        StatusBarUtil.transparencyBar(this)
        // Any stored value above 0 counts as accepted, and a missing key reads as 0.
        if (MMKVDefault().decodeInt("app.agreement", 0) > 0) { //已同意了用户协议
            model.getConfig()
            requestPermission()
        } else { //弹出用户协议
            // Guards the negative callback so a second invocation does not repeat the SDK
            // initialisation or routing.
            var click = false
            // The positive callback just closes the screen. The negative callback stores
            // acceptance, initialises the push and other SDKs, then continues as an
            // already-accepted launch would.
            KaDialog.showAgreementDialog(this, positive = {
                finish()
            }, negative = {
                if (click) return@showAgreementDialog
                click = true
                MMKVDefault().encode("app.agreement", 1)
                PushSdkHelper.init(WowoKit.app)
                SDKInitHelper.doInit(WowoKit.app)
                model.getConfig()
                requestPermission()
            }, userAgreement = {
                WebNavigation.navigateWebActivity(userAgreementLink, this)
            }, privateAgreement = {
                WebNavigation.navigateWebActivity(privacyAgreementLink, this)
            })
        }
    }

    override fun onDestroy() {
        // Clears the login helper's state when the splash goes away, including when it is
        // destroyed before a pending lookup answers.
        OperatorLoginHelper.reset()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        WowoLog.i("qubo splash onNewIntent")
    }

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK removes the caller's whole task and makes the splash
         * the root of a new one. The caller is then finished.
         */
        fun startClearLastTask(restoreActivity: Activity) {
            val mainIntent = Intent(restoreActivity, SplashActivity::class.java)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            restoreActivity.startActivity(mainIntent)
            restoreActivity.finish()
        }
    }
}
