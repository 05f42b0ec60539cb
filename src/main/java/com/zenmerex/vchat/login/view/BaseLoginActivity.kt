/*
 * Base screen that finishes a login once a subclass has an account. The subclass sets accountUser
 * and calls registerIm. When the IM registration result succeeds, the account is stored with the
 * returned access token, MainActivity opens, LoginSuccessEvent is posted and the screen closes.
 * Each login screen subscribes to EventBus from onCreate to onDestroy, so the posted event
 * finishes every login screen still open.
 */
package com.zenmerex.vchat.login.view

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding

import com.zenmerex.vchat.MainActivity
import com.zenmerex.vchat.R
import com.zenmerex.vchat.base.WowoKit
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.zenmerex.vchat.base.bean.result.WResultObserver
import com.zenmerex.vchat.base.im.event.LoginSuccessEvent
import com.zenmerex.vchat.login.viewmodle.LoginIMViewModel
import com.zenmerex.vchat.ui.BaseImplActivity
import com.zenmerex.vchat.utils.SDKInitHelper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseLoginActivity<T : ViewBinding>: BaseImplActivity<T>() {
    var loginType: String = ""
    /**
     * Must be non-null before the registration succeeds, because the success handler dereferences
     * it with !!.
     */
    var accountUser: AccountUser? = null
    private val loginIMViewModel by viewModels<LoginIMViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        loginIMViewModel.imRegisterResult.observe(this,
            WResultObserver(this,
                onSuccess = {
                    AccountManager.login(
                        accountUser!!,
                        it.data.accessToken
                    )
                    startActivity(Intent(this, MainActivity::class.java))
                    EventBus.getDefault().post(LoginSuccessEvent())
                    SDKInitHelper.initSpamSDK(WowoKit.app, "login")
                    finish()
                    overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
                })
        )
    }

    override fun onDestroy() {
        // Unregistering matches the register call in onCreate. Skipping it would leave the
        // destroyed activity subscribed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        finish()
    }

    fun registerIm() {
        loginIMViewModel.registerIm()
    }
}
