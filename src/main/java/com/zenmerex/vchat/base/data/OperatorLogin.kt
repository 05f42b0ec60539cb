/*
 * Passes the whole string map unchanged to service.operatorLogin, returning its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun operatorLogin(map: Map<String, String>) = WRetrofitClient.service.operatorLogin(map)
