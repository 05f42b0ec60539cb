/*
 * Callback contract that AccountManager notifies when a user logs in or out.
 */
package com.zenmerex.vchat.base.account

import com.zenmerex.vchat.base.bean.network.AccountUser

interface AccountListener {

    //登录回调
    fun onLogin(accountUser: AccountUser, imToken: String)

    //登出回调
    fun onLogout()
}
