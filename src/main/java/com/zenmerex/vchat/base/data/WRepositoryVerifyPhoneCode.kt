/*
 * Forwards the mobile number, verification code and weChatId of a LoginParam to the service's
 * login call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun verifyPhoneCodeLogin(param: LoginParam) = WRetrofitClient.service.verifyPhoneCodeLogin(param.mobile,param.verifyCode,param.weChatId)
