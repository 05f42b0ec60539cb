/*
 * Holds the signed-in account in memory and mirrors it as Moshi JSON under the MMKV key
 * "accountUser", so that after a restart the first read lazily reloads it. login caches and
 * persists the user and IM token, passes the user id to Rifle, and then calls the listeners
 * synchronously. loginOut posts onLogout to the main thread, clears the memory state and removes
 * the stored account. getAccountUser and loginOut are synchronized on this object.
 */
package com.zenmerex.vchat.base.account

import ui.mainthread.MainThreadPoster
import com.zenmerex.vchat.base.MMKVDefault
import com.zenmerex.vchat.base.bean.UserInfoBean
import com.zenmerex.vchat.base.bean.network.AccountUser
import com.mm.rifle.Rifle

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object AccountManager{


    private val accountListenerList: MutableList<AccountListener> = mutableListOf()

    /**
     * Null means either logged out or not yet loaded from MMKV; getAccountUser fills it on demand.
     */
    private var loginUser: AccountUser? = null

    fun getLoginUserId() = getAccountUser()?.userInfo?.id

    val loginUserId @JvmName("loginUserId") get() = getLoginUserId()

    val loginToken @JvmName("loginToken") get() = getLoginToken()

    val accountUser @JvmName("accountUser") get() = getAccountUser()


    /**
     * Token returned by getLoginToken while no account token is available; loginOut clears it.
     */
    private var tempToken: String? = null

    fun getLoginToken(): String? {
        // Example: an account exists but its token is "", so tempToken is returned instead.
        return if (getAccountUser() == null || getAccountUser()?.token.isNullOrEmpty())
            tempToken
        else
            getAccountUser()?.token
    }

    fun getLoginUserAvatar() = getAccountUser()?.userInfo?.photo?.thumbnail


    fun getLoginUserName() = getAccountUser()?.userInfo?.name


    fun addAccountListener(accountListener: AccountListener) {
        accountListenerList.add(accountListener)
    }

    fun removeAccountListener(accountListener: AccountListener) {
        accountListenerList.remove(accountListener)
    }


    fun login(accountUser: AccountUser, imToken: String) {
        loginUser = accountUser
        val adapter = Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
        }.build().adapter(AccountUser::class.java)
        val json = adapter.toJson(accountUser)
        MMKVDefault().encode("accountUser", json)
        MMKVDefault().encode("imToken", imToken)
        Rifle.setUserId(accountUser.userInfo.id)
        accountListenerList.forEach {
            // Listeners run on the calling thread in registration order; loginUser is non-null
            // here because it was assigned at the top of login.
            it.onLogin(loginUser!!, imToken)
        }
    }


    fun setLoginImToken(imToken: String) {
        MMKVDefault().encode("imToken", imToken)
    }


    fun updateUserInfo(userInfo: UserInfoBean) {
        // getAccountUser also loads the stored account into loginUser, so the object serialized
        // below is the one just updated.
        getAccountUser()?.userInfo = userInfo
        val adapter = Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
        }.build().adapter(AccountUser::class.java)
        val json = adapter.toJson(loginUser)
        MMKVDefault().encode("accountUser", json)
    }

    @Synchronized
    fun loginOut() {
        // Only notifies when an account existed; because each onLogout is posted, listeners may
        // run after the fields below are already cleared.
        if (getAccountUser() != null) {
            accountListenerList.forEach {
                MainThreadPoster.post(Runnable {
                    it.onLogout()
                })
            }
        }
        tempToken = null
        loginUser = null
        // Only the account entry is removed; the stored "imToken" stays until login or
        // setLoginImToken overwrites it.
        MMKVDefault().removeValueForKey("accountUser")
    }


    fun setTempToken(tempToken: String?) {
        this.tempToken = tempToken
    }

    fun getTempToken(): String? {
        return this.tempToken
    }


    fun getLoginImToken(): String {
        // Returns "" when no IM token has been stored.
        return MMKVDefault().getString("imToken", "") ?: ""
    }


    @Synchronized
    fun getAccountUser(): AccountUser? {
        if (loginUser != null)
            return loginUser
        // A missing or empty entry yields null, which isLogin treats as logged out.
        val userInfoJson = MMKVDefault().decodeString("accountUser", "")
        if (userInfoJson.isNullOrEmpty()) return null
        val adapter = Moshi.Builder().apply {
            add(KotlinJsonAdapterFactory())
        }.build().adapter(AccountUser::class.java)
        // If parsing yields null, loginUser stays null and the next call reads MMKV again.
        loginUser = adapter.fromJson(userInfoJson)
        return loginUser
    }


    /**
     * 是否登录
     */
    fun isLogin(): Boolean {
        return getAccountUser() != null
    }

    fun isDebugUser(): Boolean {
        // True only when the stored last-login phone contains that digit sequence anywhere in the
        // string.
        val userName: String? = MMKVDefault().decodeString("app.lastLoginPhone", "")
        if (userName != null && (userName.contains("1602"))) {
            return true
        }
        return false
    }


}
