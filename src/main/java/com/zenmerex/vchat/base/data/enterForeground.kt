/*
 * Issues the service's enterForeground call with no arguments; enterBackground is its counterpart.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun enterForeground() = WRetrofitClient.service.enterForeground()
