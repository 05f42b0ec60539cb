/*
 * Suspends on the shared client's quitMatch call, which takes no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun quitMatch() = WRetrofitClient.service.quitMatch()
