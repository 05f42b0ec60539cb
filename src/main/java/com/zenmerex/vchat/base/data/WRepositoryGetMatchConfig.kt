/*
 * Suspends to fetch the match config, always passing the fixed argument 0 to the service.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getMatchConfig() = WRetrofitClient.service.getMatchConfig(0)
