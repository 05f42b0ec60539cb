/*
 * Turns a WeChat authorization into a server login and sends the user to the next screen, as a
 * base class for login screens. loginByWeChat starts the authorization and records the channel.
 * The outcome comes back as a ThirdEvent to onThirdLogin on the main thread, which sets the login
 * type and passes the token to the view model. The observer registered in onCreate then reads the
 * result. An account with bindPhone 1 goes either to profile submission or to IM registration, and
 * any other account goes to one-click binding or to phone binding. Subclasses override page, which
 * is forwarded as the start page to each next screen.
 */
package com.zenmerex.vchat.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.util.DebugLogger
import com.galravan.authbase.OfferNumberResult
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.third.ThirdEvent
import com.zenmerex.vchat.base.util.ext.Args
import com.zenmerex.vchat.login.OperatorLoginHelper
import com.zenmerex.vchat.login.ThirdLogin
import com.zenmerex.vchat.login.viewmodle.ThirdLoginViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class ThirdLoginActivity<T : ViewBinding> : BaseLoginActivity<T>() {

    private val thirdLoginViewModel by viewModels<ThirdLoginViewModel>()
    /**
     * Empty until loginByWeChat runs, and its value is copied into the arguments of whichever
     * screen the result leads to.
     */
    private var channel = ""

    /**
     * Defaults to empty, and subclasses return their own page name, which every follow-up screen
     * receives as its start page.
     */
    open val page: String
        get() = ""

    /**
     * Only a success handler is passed to WResultObserver, so every routing decision below depends
     * on the returned data fields.
     */
    private fun initLiveData() {

        thirdLoginViewModel.thirdLoginResult.observe(this,
            com.zenmerex.vchat.base.bean.result.WResultObserver(
                this,
                onSuccess = {
                    val bindPhone = it.data.bindPhone

                    if (bindPhone == 1) {
                        // With bindPhone 1 and isRegister 1, the access token is stored as a
                        // temporary token, and the user goes to SubmitUserInfoActivity with an
                        // account built from first value 1, the page, the channel and "Other".
                        if (it.data.isRegister == 1) {
                            AccountManager.setTempToken(it.data.accessToken)
                            accountUser = AccountUser(1, it.data.user, it.data.accessToken)

                            val bean =
                                Args.LoginUserArgs(accountUser, page, channel, "Other")

                            Intent(this, SubmitUserInfoActivity::class.java).apply {
                                val bundle = Bundle()
                                bundle.putParcelable(
                                    SubmitUserInfoActivity::class.java.toString(),
                                    bean
                                )
                                putExtras(bundle)
                            }.run {
                                if (this@ThirdLoginActivity !is Activity) {
                                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                this@ThirdLoginActivity.startActivity(this)
                            }

                        } else {
                            // Otherwise, registerIm runs with an account of first value 0, but
                            // only when both the user oid and the access token are non-empty. If
                            // either is empty, the result is dropped and the screen stays as it
                            // is.
                            if (it.data.user.oid.isNotEmpty() && it.data.accessToken.isNotEmpty()) {
                                accountUser = AccountUser(0, it.data.user, it.data.accessToken)
                                AccountManager.setTempToken(it.data.accessToken)
                                registerIm()
                            }


                        }
                    } else {
                        // Any bindPhone value other than 1 leads to phone binding. The stored
                        // toggle defaults to true, so one-click binding is tried unless false was
                        // saved under that key.
                        if (MMKVDefault().decodeBool("app.ssoToggle", true)) {
                            //绑定手机
                            OperatorLoginHelper.getOfferNumber(object : OfferNumberListener {
                                override fun onOfferNumberResult(result: OfferNumberResult?, type: Int) {
                                    // A null or unsuccessful lookup falls back to the phone-bind
                                    // screen, so the user can still continue by entering a number.
                                    if (result != null && result.success) {
                                        val securityPhone = result.securityphone
                                        // The operator type and the returned number are passed
                                        // along with the third-party id, so the one-click screen
                                        // can show the number and bind it to that id.
                                        val oneClickBindArgs = Args.OneClickBindArgs(
                                            type,
                                            securityPhone,
                                            it.data.thirdUserId,
                                            page,
                                            channel
                                        )
                                        Intent(
                                            this@ThirdLoginActivity,
                                            OneClickBindActivity::class.java
                                        ).apply {
                                            if (this@ThirdLoginActivity !is Activity) {
                                                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            }
                                            val bundle = Bundle()
                                            bundle.putParcelable(
                                                OneClickBindActivity::class.java.toString(),
                                                oneClickBindArgs
                                            )
                                            putExtras(bundle)
                                        }.run {
                                            this@ThirdLoginActivity.startActivity(this)
                                        }
                                    } else {
                                        //获取不到风险号码
                                        val phoneArgs = Args.PhoneBindArgs(
                                            thirdId = it.data.thirdUserId,
                                            startPage = page,
                                            loginChannel = channel
                                        )
                                        Intent(
                                            this@ThirdLoginActivity,
                                            PhoneBindActivity::class.java
                                        ).apply {
                                            if (this@ThirdLoginActivity !is Activity) {
                                                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                            }
                                            val bundle = Bundle()
                                            bundle.putParcelable(
                                                PhoneBindActivity::class.java.toString(),
                                                phoneArgs
                                            )
                                            putExtras(bundle)
                                        }.run {
                                            this@ThirdLoginActivity.startActivity(this)
                                        }
                                    }
                                    // Runs after either outcome of the lookup, so the fade
                                    // transition applies to whichever screen was started.
                                    overridePendingTransition(
                                        R.anim.anim_alpha_in,
                                        R.anim.anim_alpha_out
                                    )
                                }
                            })
                        } else {
                            // With the toggle off, no operator lookup is made, and phone binding
                            // opens directly with only the third-party id, page and channel set.
                            val phoneArgs = Args.PhoneBindArgs(
                                thirdId = it.data.thirdUserId,
                                startPage = page,
                                loginChannel = channel
                            )
                            Intent(this@ThirdLoginActivity, PhoneBindActivity::class.java).apply {
                                if (this@ThirdLoginActivity !is Activity) {
                                    this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                val bundle = Bundle()
                                bundle.putParcelable(
                                    PhoneBindActivity::class.java.toString(),
                                    phoneArgs
                                )
                                putExtras(bundle)
                            }.run {
                                this@ThirdLoginActivity.startActivity(this)
                            }
                            overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                        }
                    }
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered right after super.onCreate, so it is in place before any
        // login result can arrive through the view model.
        initLiveData()
    }

    fun loginByWeChat() {
        ThirdLogin.login("wechat")
        // The channel recorded here is what the result observer later puts into the next screen's
        // arguments.
        channel = "Wechat"
    }

    /**
     * EventBus delivers this event on the main thread, so the view model call and the failure
     * message both run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onThirdLogin(event: ThirdEvent) {
        if (event.success) {
            // loginType is set before the request, so it is already in place when the result is
            // handled.
            loginType = "wechat"
            thirdLoginViewModel.loginWeChat(event.thirdToken)
        } else {
            DebugLogger.show("微信授权失败，请重试")
        }
    }

}
