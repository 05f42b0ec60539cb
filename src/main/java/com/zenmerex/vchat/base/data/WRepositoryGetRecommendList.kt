/*
 * Suspends to fetch the recommend list from the shared service, taking no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getRecommendList() = WRetrofitClient.service.getRecommendList()
