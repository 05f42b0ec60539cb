/*
 * Sends only the login param's mobile field to the service to request a phone code.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getPhoneCode(param: LoginParam) = WRetrofitClient.service.getPhoneCode(param.mobile)
