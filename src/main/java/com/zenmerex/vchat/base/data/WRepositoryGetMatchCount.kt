/*
 * Suspends to fetch the match count straight from the shared service, with no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getMatchCount() = WRetrofitClient.service.getMatchCount()
