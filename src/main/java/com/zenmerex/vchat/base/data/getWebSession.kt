/*
 * Suspends on the shared service's getWebSession call and returns its result unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getWebSession() = WRetrofitClient.service.getWebSession()
