/*
 * Supplies the login token as a cookie for Kaka resources instead of keeping server cookies:
 * saveFromResponse drops everything, and loadForRequest builds at most one cookie per request from
 * AccountManager's current token.
 */
package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.isKakaResource

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class KaKaCookieJar : CookieJar {
    /**
     * Server-set cookies are discarded, so the jar holds no state between calls.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies: MutableList<Cookie> = mutableListOf()
        val loginToken = AccountManager.getLoginToken()
        if (loginToken.isNullOrEmpty()) {
            return cookies
        }
        if (isKakaResource(url.toString())) {
            val cookieBuilder = Cookie.Builder()
            cookieBuilder.domain(url.host)
            cookieBuilder.name("viewchat_access_token")
            cookieBuilder.value(loginToken)
            cookies.add(cookieBuilder.build())
        }
        return cookies
    }

    companion object {

        /**
         * Builds the same name=value pair as a raw Cookie header string; for a Kaka URL with a
         * null token the result is "viewchat_access_token=", and any other URL gives "".
         */
        fun getVideoPlayCookie(url: String): String {
            return if (isKakaResource(url)) {
                "viewchat_access_token=" + (AccountManager.getLoginToken() ?: "")
            } else ""
        }

    }
}
