/*
 * Returns the result of the service's no-argument getAlipayAuthInfo call unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getAlipayAuthInfo() = WRetrofitClient.service.getAlipayAuthInfo()
