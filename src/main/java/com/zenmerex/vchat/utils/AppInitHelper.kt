/*
 * Fetches a web session for a logged-in user on the app-wide scope and stores it in per-user MMKV
 * under "user.web.session".
 */
package com.zenmerex.vchat.utils

import com.zenmerex.vchat.base.MMKVUser
import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.bean.result.WResult
import com.zenmerex.vchat.base.domain.app.UCGetWebSession
import com.zenmerex.vchat.base.util.WowoLog
import com.zenmerex.vchat.base.util.appScope
import com.zenmerex.vchat.base.util.ext.launchX

//进行app初始化
object AppInitHelper {

    private val ucGetWebSession = UCGetWebSession()

    //获取web session
    fun checkWebSession() {
        // Not logged in means no request is made and any stored session is left unchanged.
        if (!AccountManager.isLogin()) {
            return
        }
        // appScope keeps the request alive independently of any screen.
        appScope.launchX {
            when(val result = ucGetWebSession.executeNow(Unit)){
              is  WResult.Error -> {
                  // On error the failure is only logged and the previously stored session is kept.
                  WowoLog.e(result.exception)
              }
              is WResult.Success ->{
                  // If MMKVUser() returns null, the session is dropped without being stored.
                  MMKVUser()?.encode("user.web.session",result.data.webSession)
              }
              else -> {}
            }
        }
    }

}
