/*
 * Sends the given third-party type string to the service's unbind call.
 */
package com.zenmerex.vchat.base.data

import com.zenmerex.vchat.base.api.WRetrofitClient

suspend fun unbindThird(type: String) =
    WRetrofitClient.service.unbindThird(type)
