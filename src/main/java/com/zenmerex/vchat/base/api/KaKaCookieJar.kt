package com.zenmerex.vchat.base.api

import com.zenmerex.vchat.base.account.AccountManager
import com.zenmerex.vchat.base.isKakaResource

import k.m_2
import k.n_2
import k.v

/**
 * Supplies the login token as a cookie for resource URLs and ignores cookies set by servers.
 */
class KaKaCookieJar : n_2 {
    override fun saveFromResponse(url: v, cookies: List<m_2>) {
    }

    override fun loadForRequest(url: v): List<m_2> {
        val cookies: MutableList<m_2> = mutableListOf()
        val loginToken = AccountManager.getLoginToken()
        // With no login token, no cookie is sent at all.
        if (loginToken.isNullOrEmpty()) {
            return cookies
        }
        if (isKakaResource(url.toString())) {
            val cookieBuilder = m_2.a()
            cookieBuilder.b(url.i())
            cookieBuilder.d("viewchat_access_token")
            cookieBuilder.e(loginToken)
            cookies.add(cookieBuilder.a())
        }
        return cookies
    }

    companion object {

        /**
         * Builds the same cookie as a header string for the video player; a missing token gives an
         * empty value, a non-resource URL an empty string.
         */
        fun getVideoPlayCookie(url: String): String {
            return if (isKakaResource(url)) {
                "viewchat_access_token=" + (AccountManager.getLoginToken() ?: "")
            } else ""
        }

    }
}
