/*
 * Passes token, geetest_challenge, geetest_validate and geetest_seccode positionally in that
 * order, so swapping fields changes what is sent.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getValidateInfo(params: ValidateInfoParams) = WRetrofitClient.service.getValidateInfo(params.token,params.geetest_challenge, params.geetest_validate, params.geetest_seccode )
