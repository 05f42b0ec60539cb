/*
 * Logs in through a third party by sending the parameter's type and token.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun thirdLogin(params: ThirdLoginParams) =
    WRetrofitClient.service.thirdLogin(params.type, params.token)
