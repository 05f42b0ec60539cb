/*
 * Sends the given code to the server for checking, passing it unchanged.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun checkCode(code: String) =
	WRetrofitClient.service.checkCode(code)
