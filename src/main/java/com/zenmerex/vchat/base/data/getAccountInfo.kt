/*
 * Suspends on the service's getAccountInfo call, which takes no arguments, and returns its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getAccountInfo() = WRetrofitClient.service.getAccountInfo()
