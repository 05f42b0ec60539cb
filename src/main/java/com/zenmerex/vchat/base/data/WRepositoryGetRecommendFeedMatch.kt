/*
 * Suspends to fetch the recommended feed match from the shared service, with no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getRecommendFeedMatch() = WRetrofitClient.service.getRecommendFeedMatch()
