/*
 * Passes the parameters string unchanged to service.likeMatch, returning its result.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun likeMatch(parameters: String) = WRetrofitClient.service.likeMatch(parameters)
