/*
 * Thin suspend wrapper that takes no arguments and returns the result of
 * WRetrofitClient.service.getInviteConfig.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getInviteConfig() =
    WRetrofitClient.service.getInviteConfig()
