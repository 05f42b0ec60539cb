/*
 * Starts a third-party sign-in chosen by type string. Only WECHAT has a branch; ALIPAY and any
 * other value do nothing.
 */
package com.zenmerex.vchat.login

import base.kit.common.ui.Toaster
import com.zenmerex.vchat.base.weixin.WeixinApi

object ThirdLogin {
    const val WECHAT: String = "wechat"
    const val ALIPAY: String = "alipay"

    fun login(type: String) {
        when (type) {
            WECHAT -> {
                val wxApi = WeixinApi.get()
                if (!wxApi.isWXAppInstalled) {
                    Toaster.show("您还未安装微信客户端")
                }
                WeixinApi.get().signIn()
            }
        }
    }
}
