/*
 * Sends the given id unchanged to the shared service's refuseRequest call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun refuseRequest(id: String) = WRetrofitClient.service.refuseRequest(id)
