/*
 * Forwards the raw string unchanged to the shared service's reportScreen call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun reportScreen(param: String) = WRetrofitClient.service.reportScreen(param)
