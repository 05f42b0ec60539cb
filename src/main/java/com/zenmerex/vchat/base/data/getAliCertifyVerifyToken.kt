/*
 * Returns the result of the service's no-argument getAliCertifyVerifyToken call unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun getAliCertifyVerifyToken() = WRetrofitClient.service.getAliCertifyVerifyToken()
