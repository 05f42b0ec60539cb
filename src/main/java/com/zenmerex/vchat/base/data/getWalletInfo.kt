/*
 * Suspends on the shared service's getWalletInfo call and sends no parameters.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getWalletInfo() = WRetrofitClient.service.getWalletInfo()
