/*
 * Makes sure RPVerify.init runs at most once, using the application context from AppContextHolder.
 */
package com.zenmerex.vchat.alipay

import app.util.AppContextHolder
import com.alibaba.security.realidentity.RPVerify

object CertifyHelper {
    private var initialized = false

    fun init() {
        if (!initialized) {
            RPVerify.init(AppContextHolder.getContext())
            initialized = true
        }
    }
}
