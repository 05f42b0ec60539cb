/*
 * Keeps app-wide session state in step with account events. onLogin brings up IM, push, a per-user
 * database, settings, analytics and view models for the signed-in user. onLogout first sends the
 * user to a login screen and only then calls handlerLogOut to tear that state down. When the
 * "app.ssoToggle" flag is on (default true), an asynchronous number lookup picks the screen:
 * LoginAgreementActivity on success, otherwise LoginActivity. Every screen is started from the
 * application context with flags that replace the existing task.
 */
package com.zenmerex.vchat

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.galravan.authbase.OfferNumberResult
import com.zenmerex.vchat.app.AccountInfoHelper
import com.zenmerex.vchat.app.UserViewModel
import com.zenmerex.vchat.base.ActivityLifecycleMonitor
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.imConnectionStatus
import com.zenmerex.vchat.base.account.AccountListener
import com.zenmerex.vchat.base.account.AppSettingConfigManager
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.data.cache.KAKAUserCache
import com.zenmerex.vchat.base.data.db.AppDatabase
import com.zenmerex.vchat.base.im.IMDBHelper
import com.zenmerex.vchat.base.im.IMSdkHelper
import com.zenmerex.vchat.base.util.GIOHelper
import com.zenmerex.vchat.base.util.UserUtils
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.chat.SendMsgHelper
import com.zenmerex.vchat.login.OperatorLoginHelper
import com.zenmerex.vchat.login.view.LoginActivity
import com.zenmerex.vchat.login.view.LoginAgreementActivity
import com.zenmerex.vchat.login.view.OfferNumberListener
import com.zenmerex.vchat.star.StarInitHelper
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.AppInitHelper
import com.zenmerex.vchat.utils.PushSdkHelper
import com.mm.rifle.Rifle

//全局的账号监听
@Suppress("ALL")
class GlobalAccountListener(private val app: XApplication) : AccountListener {

    fun handlerLogOut() {
        MMKVUser()?.encode("user.web.session", "")
        StarInitHelper.logout()
        IMSdkHelper.logout()
        // Closes the database that onLogin opens per user id, so the next login opens a fresh one
        // for that user's id.
        AppDatabase.close()
        UserViewModel.getInstance().logout()
        KAKAUserCache.clearCache()
        AccountInfoHelper.logout()
    }

    override fun onLogin(accountUser: AccountUser, imToken: String) {

        // Posts 1 to the shared connection LiveData before IM login; the observer in XApplication
        // acts only on 2 and 3, so this value triggers nothing there.
        imConnectionStatus.postValue(1)

        IMSdkHelper.login(accountUser.userInfo.id, imToken)

        PushSdkHelper.login(accountUser.userInfo.id)

        AccountInfoHelper.login()

        // The user's database must be open before saveUserProfile2 on the next line writes the
        // profile into it.
        AppDatabase.init(app, accountUser.userInfo.id)
        IMDBHelper.saveUserProfile2(accountUser.userInfo)

        AppSettingConfigManager.loadConfig(true)

        AppInitHelper.checkWebSession()

        GIOHelper.onLogin(accountUser)

        Rifle.setUserId(accountUser.userInfo.id)

        SendMsgHelper.checkSendingMsg()

        UserViewModel.getInstance().login(accountUser.userInfo.id)

        UserUtils.refreshLiveData()

        StarInitHelper.login()

    }

    override fun onLogout() {

        if (MMKVDefault().decodeBool("app.ssoToggle", true)) {
            // The top activity is captured before the asynchronous lookup so the same instance can
            // hide its loading indicator in the callback. The safe cast yields null for activities
            // that are not BaseImplActivity, and then no loading indicator is shown.
            val activity = ActivityLifecycleMonitor.getTopActivity() as? BaseImplActivity<*>
            activity?.showLoading()
            OperatorLoginHelper.getOfferNumber(
                object : OfferNumberListener {
                    override fun onOfferNumberResult(result: OfferNumberResult?, type: Int) {
                        activity?.hideLoading()
                        // Reads the top activity again at callback time, which may differ from the
                        // captured one, and finishes it.
                        ActivityLifecycleMonitor.getTopActivity()?.finish()
                        // A null result or one with success false both fall to the plain
                        // LoginActivity branch.
                        if (result != null && result.success) {
                            val args = Args.LoginAgreementArgs(type, result.securityphone)

                            val context = app
                            val intent = Intent(context, LoginAgreementActivity::class.java)
                            // CLEAR_TASK together with NEW_TASK empties the current task, so Back
                            // cannot return to screens from the ended session.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            intent.putExtras(Bundle().also {
                                // The Parcelable key is the class's toString() value, so
                                // LoginAgreementActivity must read its extras with that same key.
                                it.putParcelable(LoginAgreementActivity::class.java.toString(), args)
                            })
                            context.startActivity(intent)

                        } else {


                            val context = app
                            val intent = Intent(context, LoginActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            if (context !is Activity) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            context.startActivity(intent)

                        }
                        // Session teardown runs only after the lookup returns and the login screen
                        // has been launched, so on this path state stays alive while loading is
                        // shown.
                        handlerLogOut()
                    }

                }
            )
        } else {
            // With the toggle off, the top activity is finished and LoginActivity opens
            // immediately without extras, followed by teardown.
            ActivityLifecycleMonitor.getTopActivity()?.finish()

            //这里没携带参数
            val context = app
            val intent = Intent(app, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
            handlerLogOut()

        }

    }
}
