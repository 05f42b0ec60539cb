/*
 * Thin suspend wrapper that takes no arguments and returns the result of
 * WRetrofitClient.service.getKVConfig.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getKVConfig() =
    WRetrofitClient.service.getKVConfig()
