/*
 * Asks the server for the certification result; the call takes no arguments.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun checkCertifyResult() =
	WRetrofitClient.service.checkCertifyResult()
