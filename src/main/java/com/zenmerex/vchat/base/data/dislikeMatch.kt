/*
 * Hands the raw parameters string straight to the service's dislikeMatch call, with no wrapping.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun dislikeMatch(parameters: String) = WRetrofitClient.service.dislikeMatch(parameters)
